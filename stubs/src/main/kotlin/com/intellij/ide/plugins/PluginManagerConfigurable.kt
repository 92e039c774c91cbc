// Stand-in for the IntelliJ Platform's plugin manager settings page (host API).
package com.intellij.ide.plugins

import com.intellij.openapi.options.Configurable

class PluginManagerConfigurable : Configurable {
  override fun getDisplayName(): String = "Plugins"
}
