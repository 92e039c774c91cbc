// Stand-in for the IntelliJ Platform's ProjectManager (host API): the open projects.
package com.intellij.openapi.project

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.Service
import com.intellij.serviceContainer.ComponentManagerImpl
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

@Service
open class ProjectManager {
  companion object {
    @JvmStatic
    fun getInstance(): ProjectManager = ApplicationManager.getApplication().getService(ProjectManager::class.java)
  }

  private val projects = CopyOnWriteArrayList<Project>()

  /** How the host opens a project directory (its services, listeners and start-up activities). */
  @Volatile
  var opener: ((Path) -> Project)? = null

  /** The template project that settings dialogs use when no project is open. */
  open val defaultProject: Project by lazy {
    com.intellij.openapi.project.impl.ProjectImpl(ApplicationManager.getApplication() as ComponentManagerImpl, Path.of(""), isDefault = true)
  }

  open fun openProject(path: Path): Project = (opener ?: error("The host opens no projects")).invoke(path)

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
