// Stand-in for the IntelliJ Platform's DefaultSettingsHelper (host API): the local restore of default settings;
// the stand-in only records for which project it ran.
package com.intellij.configurationStore.defaults

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.util.concurrent.CopyOnWriteArrayList

object DefaultSettingsHelper {
  val restoredFor: MutableList<Project?> = CopyOnWriteArrayList()

  @JvmStatic
  fun restoreDefaultSettings(project: Project?) {
    Logger.getInstance(DefaultSettingsHelper::class.java).info("Restoring default settings for ${project?.name ?: "the application"}")
    restoredFor.add(project)
  }
}
