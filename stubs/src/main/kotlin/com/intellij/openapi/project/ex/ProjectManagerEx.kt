// Stand-in for the IntelliJ Platform's ProjectManagerEx (host API): opens a project directory; the host that plays
// the IDE installs how (its services, listeners and start-up activities).
package com.intellij.openapi.project.ex

import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.nio.file.Files
import java.nio.file.Path

class ProjectManagerEx private constructor() {
  companion object {
    private val instance = ProjectManagerEx()

    @JvmStatic
    fun getInstanceEx(): ProjectManagerEx = instance
  }

  /** Set by the host: opens a project directory as the IDE does. */
  @Volatile
  var projectOpener: ((Path) -> Project)? = null

  suspend fun openProjectAsync(projectStoreBaseDir: Path, options: OpenProjectTask = OpenProjectTask()): Project? {
    if (!Files.isDirectory(projectStoreBaseDir)) {
      Logger.getInstance(ProjectManagerEx::class.java).warn("Cannot open $projectStoreBaseDir: not a directory")
      return null
    }
    val opener = projectOpener ?: error("No host to open projects")
    return opener(projectStoreBaseDir)
  }
}
