// Stand-in for the IntelliJ Platform's DefaultSettingsService (host API): restores the IDE's default settings.
package com.intellij.configurationStore.defaults

import com.intellij.openapi.project.Project

interface DefaultSettingsService {
  fun restoreDefaultSettings(project: Project?)
}
