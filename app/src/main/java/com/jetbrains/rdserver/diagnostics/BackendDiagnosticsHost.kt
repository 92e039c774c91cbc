package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.codeWithMe.model.clientDiagnosticsModel
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.getProtocol

/** Log exchange with one client: the client asks for the backend's logs, the backend asks for the client's. */
@Service
class BackendDiagnosticsHost(val session: ClientAppSession) {
  /** Asks the client to send its logs; the transfer the client started, or null if it sends none. */
  suspend fun getLog(): FileTransmissionRequest? = session.getProtocol().clientDiagnosticsModel.getLog.startSuspending(Unit)

  /** Answers the client's requests for the backend's logs in each of its projects. */
  class SessionListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      for (projectSession in appSession.projectSessions) {
        val projectId = projectSession.project.getRdProjectId()
        (projectSession as RemoteProjectSessionImpl).solution.getDiagnosticsHostModel().getLogsFromBackend.set { _, _ ->
          getLogsFromBackend(projectId, appSession)
        }
      }
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.getService(BackendDiagnosticsHost::class.java)
  }
}
