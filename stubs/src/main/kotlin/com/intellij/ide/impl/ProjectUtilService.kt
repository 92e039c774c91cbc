// Stand-in for the IntelliJ Platform's ProjectUtilService (host API): brings a project's frame to front.
// The stand-in host has no frames; it records the last request.
package com.intellij.ide.impl

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project

open class ProjectUtilService(val project: Project) {
  companion object {
    @JvmStatic
    fun getInstance(project: Project): ProjectUtilService = project.getService(ProjectUtilService::class.java)
  }

  /** Whether the local frame was last asked to take focus (and to steal it). */
  var lastFocusRequest: Boolean? = null
    private set

  open fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    lastFocusRequest = stealFocusIfAppInactive
    logger<ProjectUtilService>().info("focus local window of ${project.name} (steal=$stealFocusIfAppInactive)")
  }
}
