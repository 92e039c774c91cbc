// Stand-in for the IntelliJ Platform's ApplicationInfoEx (host API).
package com.intellij.openapi.application.ex;

public abstract class ApplicationInfoEx {
  public abstract String getFullApplicationName();

  public abstract String getVersionName();

  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();
}
