// Stand-in for the IntelliJ Platform's background progress (host API): runs the action, logging its title.
package com.intellij.platform.ide.progress

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> withBackgroundProgress(project: Project, title: String, cancellable: Boolean, action: suspend CoroutineScope.() -> T): T {
  Logger.getInstance("#com.intellij.platform.ide.progress").info("${project.name}: $title${if (cancellable) " (cancellable)" else ""}")
  return coroutineScope(action)
}
