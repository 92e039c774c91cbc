// Stand-in for the IntelliJ Platform's ProjectManager (host API): the open projects.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import java.util.concurrent.CopyOnWriteArrayList

@Service
open class ProjectManager {
  companion object {
    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)
  }

  private val projects = CopyOnWriteArrayList<Project>()

  open val openProjects: Array<Project> get() = projects.toTypedArray()

  /** Called by the host when it has opened a project. */
  fun projectOpened(project: Project) {
    projects.add(project)
  }

  open fun closeAndDispose(project: Project): Boolean {
    projects.remove(project)
    com.intellij.openapi.util.Disposer.dispose(project)
    return true
  }
}
