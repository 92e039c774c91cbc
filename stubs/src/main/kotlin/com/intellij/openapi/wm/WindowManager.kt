// Stand-in for the IntelliJ Platform's WindowManager (host API): project frames and their status bars; a frame
// exists once the host allocates it for an open project.
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

class WindowManager private constructor() {
  companion object {
    private val instance = WindowManager()

    @JvmStatic
    fun getInstance(): WindowManager = instance
  }

  private val statusBars = ConcurrentHashMap<Project, StatusBar>()

  fun getStatusBar(project: Project): StatusBar? = statusBars[project]

  /** What the IDE does when it shows a project: the frame with its status bar. */
  fun allocateFrame(project: Project): StatusBar = statusBars.computeIfAbsent(project) { StatusBar(project) }

  fun releaseFrame(project: Project) {
    statusBars.remove(project)
  }

  fun getMostRecentFocusedWindow(): java.awt.Window? = java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow
}
