// Stand-in for the IntelliJ Platform's ClientSessionsManager (host API): the registry of client sessions.
// The local client's sessions always exist; remote ones are registered by whoever accepts a client.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap

object ClientSessionsManager {
  private val appSessions = ConcurrentHashMap<ClientId, ClientAppSession>()
  private val projectSessions = ConcurrentHashMap<Pair<Project, ClientId>, ClientProjectSession>()

  private fun localAppSession(): ClientAppSession =
    appSessions.computeIfAbsent(ClientId.localId) { ClientAppSessionImpl(it, ClientType.LOCAL) }

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? =
    if (clientId == ClientId.localId) localAppSession() else appSessions[clientId]

  @JvmStatic
  fun getAppSessions(kind: ClientKind): List<ClientAppSession> {
    localAppSession()
    return appSessions.values.filter { kind.matches(it.type) }
  }

  @JvmStatic
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? {
    if (clientId == ClientId.localId) {
      return projectSessions.computeIfAbsent(project to clientId) { ClientProjectSessionImpl(clientId, ClientType.LOCAL, project) }
    }
    return projectSessions[project to clientId]
  }

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> {
    getProjectSession(project, ClientId.localId)
    return projectSessions.filterKeys { it.first == project }.values.filter { kind.matches(it.type) }
  }

  internal fun projectSessionsOf(appSession: ClientAppSession): List<ClientProjectSession> =
    projectSessions.filterKeys { it.second == appSession.clientId }.values.toList()

  /** Registers a client's application session until [disposable] is disposed. */
  @JvmStatic
  fun registerAppSession(session: ClientAppSession, disposable: Disposable) {
    appSessions[session.clientId] = session
    Disposer.register(disposable) {
      appSessions.remove(session.clientId, session)
      projectSessions.filterValues { it.clientId == session.clientId }.keys.forEach { projectSessions.remove(it) }
    }
  }

  /** Registers a client's session with a project until [disposable] is disposed. */
  @JvmStatic
  fun registerProjectSession(session: ClientProjectSession, disposable: Disposable) {
    projectSessions[session.project to session.clientId] = session
    Disposer.register(disposable) { projectSessions.remove(session.project to session.clientId, session) }
  }

  /** All application sessions, the local one included. */
  @JvmStatic
  fun getAppSessions(): List<ClientAppSession> = getAppSessions(ClientKind.ALL)

  /** Called by the host when a client session opens; closed with [unregisterAppSession]. */
  @JvmStatic
  fun registerAppSession(session: ClientAppSession) {
    appSessions[session.clientId] = session
  }

  @JvmStatic
  fun unregisterAppSession(session: ClientAppSession) {
    appSessions.remove(session.clientId, session)
  }
}
