package com.jetbrains.thinclient.diagnostics

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import kotlinx.coroutines.launch

// Collects the logs of this frontend and of its backend for the project into one archive and tells where it is.
class ClientCollectLogsAction : AnAction() {
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = e.project != null
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    project.coroutineScope.launch {
      val archive = ClientCollectLogsUtil.collectLogsFromClient(project)
      Notification("ThinClient", "Logs collected", archive.toString(), NotificationType.INFORMATION).notify(project)
    }
  }
}
