package com.jetbrains.thinclient.actions.internal

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.launch
import java.util.UUID

// Internal action: asks the backend for a file over the frontend session and tells what arrived.
class FrontendFileTransferSimulationAction : AnAction() {
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabledAndVisible = e.project != null && getFrontendAppSessionOrNull() != null
  }

  override fun actionPerformed(e: AnActionEvent) {
    val project = e.project ?: return
    val session = getFrontendAppSessionOrNull() ?: return
    val request = FileTransmissionRequest("file-transfer-simulation", UUID.randomUUID())
    val received = service<FrontendFileTransferSimulation>().launchTransferFile(session, request)
    project.coroutineScope.launch {
      val file = try {
        project.getFrontendProjectSession().getProtocolModel().getDiagnosticsHostModel().simulateFileTransfer.startSuspending(request)
        received.await()
      }
      finally {
        received.cancel()
      }
      Notification("ThinClient", "File transfer simulation", "Received ${file.length()} bytes: $file", NotificationType.INFORMATION).notify(project)
    }
  }
}
