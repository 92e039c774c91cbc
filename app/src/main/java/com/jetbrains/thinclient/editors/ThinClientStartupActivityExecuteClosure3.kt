/*
 * Suspend callback that, run in a coroutine scope, tells the startup activity about imported
 * configs for one project.
 */
package com.jetbrains.thinclient.editors

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope

internal class ThinClientStartupActivityExecuteClosure3(
  private val project: Project,
  private val activity: ThinClientStartupActivity,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    // Skipped once the project is disposed.
    if (!project.isDisposed) {
      activity.notifyAboutImportedConfigs(project)
    }
  }
}
