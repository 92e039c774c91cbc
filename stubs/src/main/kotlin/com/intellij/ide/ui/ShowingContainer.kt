// Stand-in for the IntelliJ Platform's ShowingContainer (host API): keeps components "showing" on the backend
// while a client shows them.
package com.intellij.ide.ui

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent
import javax.swing.JPanel

class ShowingContainer private constructor() : JPanel() {
  fun add(component: JComponent) {
    super.add(component)
  }

  fun remove(component: JComponent) {
    super.remove(component)
  }

  companion object {
    private val containers = ConcurrentHashMap<Any, ShowingContainer>()
    private val NO_PROJECT = Any()

    @JvmStatic
    fun getInstance(project: Project?): ShowingContainer = containers.computeIfAbsent(project ?: NO_PROJECT) { ShowingContainer() }
  }
}
