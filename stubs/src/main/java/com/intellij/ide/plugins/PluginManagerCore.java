// Stand-in for the IntelliJ Platform's PluginManagerCore (host API).
package com.intellij.ide.plugins;

public final class PluginManagerCore {
  /** The platform's object instance (Kotlin {@code object PluginManagerCore}). */
  public static final PluginManagerCore INSTANCE = new PluginManagerCore();

  private PluginManagerCore() {}

  /** The enabled plugins: the stand-in host loads none. */
  public java.util.concurrent.CompletableFuture<java.util.List<IdeaPluginDescriptor>> getEnabledPluginRawList() {
    return java.util.concurrent.CompletableFuture.completedFuture(java.util.List.of());
  }

  public static boolean isDevelopedByJetBrains(String vendor) {
    return vendor != null && (vendor.trim().equals("JetBrains") || vendor.trim().equals("JetBrains s.r.o."));
  }
}
