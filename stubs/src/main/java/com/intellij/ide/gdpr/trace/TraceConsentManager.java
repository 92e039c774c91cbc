// Stand-in for the IntelliJ Platform's TraceConsentManager (host API).
package com.intellij.ide.gdpr.trace;

public final class TraceConsentManager {
  private static final TraceConsentManager INSTANCE = new TraceConsentManager();

  public static TraceConsentManager getInstance() { return INSTANCE; }

  /** Trace collection needs a consent the stand-in host can't give: never. */
  public boolean canCollectTraceConsent() { return false; }
}
