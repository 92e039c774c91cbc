// Stand-in for the IntelliJ Platform's LocalConsentOptions (host API).
package com.intellij.ide.gdpr.localConsents;

public final class LocalConsentOptions {
  public static final LocalConsentOptions INSTANCE = new LocalConsentOptions();

  private volatile Boolean traceDataCollectionNonComPermission;

  public void setTraceDataCollectionNonComPermission(boolean permitted) { traceDataCollectionNonComPermission = permitted; }

  /** null until the user has answered. */
  public Boolean getTraceDataCollectionNonComPermission() { return traceDataCollectionNonComPermission; }
}
