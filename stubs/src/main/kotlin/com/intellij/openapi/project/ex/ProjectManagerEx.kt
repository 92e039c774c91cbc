// Stand-in for the IntelliJ Platform's ProjectManagerEx (host API): opens a project directory the way
// ProjectManager's host-installed opener does (its services, listeners and start-up activities).
package com.intellij.openapi.project.ex

import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path

class ProjectManagerEx private constructor() {
  companion object {
    private val instance = ProjectManagerEx()

    @JvmStatic
    fun getInstanceEx(): ProjectManagerEx = instance
  }

  suspend fun openProjectAsync(projectStoreBaseDir: Path, options: OpenProjectTask = OpenProjectTask()): Project? {
    if (!Files.isDirectory(projectStoreBaseDir)) {
      Logger.getInstance(ProjectManagerEx::class.java).warn("Cannot open $projectStoreBaseDir: not a directory")
      return null
    }
    return ProjectManager.getInstance().openProject(projectStoreBaseDir)
  }
}
