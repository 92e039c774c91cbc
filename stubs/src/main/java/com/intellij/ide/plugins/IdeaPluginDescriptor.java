// Stand-in for the IntelliJ Platform's IdeaPluginDescriptor (host API).
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getProductCode();

  boolean isEnabled();

  com.intellij.openapi.extensions.PluginId getPluginId();
}
