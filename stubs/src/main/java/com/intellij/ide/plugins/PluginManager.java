// Stand-in for the IntelliJ Platform's PluginManager (host API).
package com.intellij.ide.plugins;

import java.util.List;

public final class PluginManager {
  private PluginManager() {}

  /** The stand-in host loads no other plug-ins. */
  public static List<IdeaPluginDescriptor> getPlugins() { return List.of(); }
}
