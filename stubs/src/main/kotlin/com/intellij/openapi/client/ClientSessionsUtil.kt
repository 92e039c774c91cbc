// Stand-in for the IntelliJ Platform's ClientSessionsUtil (host API): the current client's session and all sessions.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.Application
import com.intellij.openapi.project.Project

object ClientSessionsUtil {
  @JvmStatic
  fun getCurrentSession(application: Application): ClientAppSession =
    ClientSessionsManager.getAppSession(ClientId.current) ?: ClientSessionsManager.getAppSession(ClientId.localId)!!

  @JvmStatic
  fun getCurrentSession(project: Project): ClientProjectSession =
    ClientSessionsManager.getProjectSession(project, ClientId.current)
    ?: ClientSessionsManager.getProjectSession(project, ClientId.localId)!!

  @JvmStatic
  fun sessions(application: Application, kind: ClientKind): List<ClientAppSession> = ClientSessionsManager.getAppSessions(kind)

  @JvmStatic
  fun forEachSession(application: Application, kind: ClientKind, action: (ClientAppSession) -> Unit) {
    for (session in sessions(application, kind)) {
      ClientId.withClientId(session.clientId) { action(session) }
    }
  }
}
