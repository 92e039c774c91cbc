// Stand-in for the IntelliJ Platform's ShowSettingsUtil (host API): the settings dialog. The stand-in has no UI:
// it reports which pages it would show.
package com.intellij.openapi.options

import com.intellij.openapi.project.Project

open class ShowSettingsUtil {
  companion object {
    private val instance = ShowSettingsUtil()

    @JvmStatic
    fun getInstance(): ShowSettingsUtil = instance
  }

  open fun editConfigurable(project: Project?, configurable: Configurable): Boolean {
    println("Settings: ${configurable.getDisplayName()}")
    return true
  }

  open fun showSettingsDialog(project: Project?, vararg groups: ConfigurableGroup) {
    println("Settings: ${groups.joinToString { it.displayName }}")
  }
}
