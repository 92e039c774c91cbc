// Stand-in for the IntelliJ Platform's ApplicationInfoImpl (host API).
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() { return SHADOW; }

  @Override
  public String getVersionName() { return System.getProperty("idea.product.name", "IntelliJ IDEA"); }

  @Override
  public String getFullApplicationName() { return getVersionName(); }

  /** The stand-in product has no subscription form. */
  @Override
  public String getSubscriptionFormId() { return null; }

  @Override
  public boolean areSubscriptionTipsAvailable() { return false; }

  /** When the running product was built: the idea.build.time property (epoch millis), else when this JVM started. */
  public java.util.Calendar getBuildTime() {
    java.util.Calendar time = java.util.Calendar.getInstance();
    String property = System.getProperty("idea.build.time");
    time.setTimeInMillis(property != null ? Long.parseLong(property)
                                          : java.lang.management.ManagementFactory.getRuntimeMXBean().getStartTime());
    return time;
  }

  /** Whether the running product is an early-access build: the idea.is.eap property. */
  public boolean isEAP() { return Boolean.getBoolean("idea.is.eap"); }
}
