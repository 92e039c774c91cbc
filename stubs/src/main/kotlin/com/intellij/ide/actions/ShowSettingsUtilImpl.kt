// Stand-in for the IntelliJ Platform's ShowSettingsUtilImpl (host API): the settings pages plugins register
// (extension point com.intellij.applicationConfigurable).
package com.intellij.ide.actions

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project

object ShowSettingsUtilImpl {
  @JvmStatic
  fun getConfigurableGroups(project: Project?, withIdeSettings: Boolean): Array<ConfigurableGroup> =
    arrayOf(ConfigurableGroup("Settings", ExtensionPointName<Configurable>("com.intellij.applicationConfigurable").extensionList))
}
