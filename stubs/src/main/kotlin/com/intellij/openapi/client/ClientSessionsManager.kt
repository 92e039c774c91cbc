// Stand-in for the IntelliJ Platform's ClientSessionsManager (host API): the open client sessions by client id.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

object ClientSessionsManager {
  private val appSessions = ConcurrentHashMap<ClientId, ClientAppSession>()

  @JvmStatic
  fun getAppSession(clientId: ClientId): ClientAppSession? = appSessions[clientId]

  @JvmStatic
  fun getAppSessions(): List<ClientAppSession> = appSessions.values.toList()

  /** Called by the host when a client session opens; closed with [unregisterAppSession]. */
  @JvmStatic
  fun registerAppSession(session: ClientAppSession) { appSessions[session.clientId] = session }

  @JvmStatic
  fun unregisterAppSession(session: ClientAppSession) { appSessions.remove(session.clientId, session) }
}
