package com.jetbrains.thinclient.connection

import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ex.ProjectManagerEx
import kotlinx.coroutines.CoroutineScope
import java.nio.file.Path

// Coroutine block that opens the project at the given path with the given task options.
internal fun openProjectCoroutine(
  projectPath: Path,
  openTask: OpenProjectTask
): suspend CoroutineScope.() -> Project? = {
  ProjectManagerEx.getInstanceEx().openProjectAsync(projectPath, openTask)
}
