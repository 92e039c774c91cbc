// Stand-in for the IntelliJ Platform's ApplicationNamesInfo (host API).
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() { return INSTANCE; }

  public String getFullProductName() { return System.getProperty("idea.product.name", "IntelliJ IDEA"); }

  public String getLowercaseProductName() { return System.getProperty("idea.product.name.lowercase", "Idea"); }
}
