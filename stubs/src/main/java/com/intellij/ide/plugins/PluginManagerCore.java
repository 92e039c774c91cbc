// Stand-in for the IntelliJ Platform's PluginManagerCore (host API).
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  private PluginManagerCore() {}

  public static boolean isDevelopedByJetBrains(String vendor) {
    return vendor != null && (vendor.trim().equals("JetBrains") || vendor.trim().equals("JetBrains s.r.o."));
  }
}
