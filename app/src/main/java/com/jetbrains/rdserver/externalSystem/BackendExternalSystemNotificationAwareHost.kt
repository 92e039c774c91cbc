package com.jetbrains.rdserver.externalSystem

import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.externalSystem.autoimport.ExternalSystemProjectNotificationAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.externalSystemNotificationModel
import com.jetbrains.rdserver.core.getProtocolModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Shows a remote client the project's "load build changes" notification when the backend shows it. */
@Service(Service.Level.PROJECT)
class BackendExternalSystemNotificationAwareHost(val session: ClientProjectSession) {
  fun notificationChanged(isVisible: Boolean): Job = session.coroutineScope.launch(block = SendVisibilityChange(this, isVisible))

  suspend fun sendChange(isVisible: Boolean) {
    session.getProtocolModel().externalSystemNotificationModel.isNotificationVisible.set(isVisible)
  }

  /** Hands the project's notification changes to each remote client of the project. */
  class ProjectListener(private val project: Project) : ExternalSystemProjectNotificationAware.Listener {
    override fun onNotificationChanged(project: Project) {
      val isVisible = ExternalSystemProjectNotificationAware.getInstance(project).isNotificationVisible()
      for (session in ClientSessionsManager.getProjectSessions(project, ClientKind.REMOTE)) {
        session.getService(BackendExternalSystemNotificationAwareHost::class.java).notificationChanged(isVisible)
      }
    }
  }
}
