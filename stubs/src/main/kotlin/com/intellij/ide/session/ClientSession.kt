// Stand-in for the IntelliJ Platform's ClientSession (host API): the session of the client code runs for.
package com.intellij.ide.session

import com.intellij.codeWithMe.ClientId
import java.util.concurrent.ConcurrentHashMap

open class ClientSession(val clientId: ClientId) {
  companion object {
    private val sessions = ConcurrentHashMap<ClientId, ClientSession>()

    /** The session of the current client id, if one is open. */
    @JvmStatic
    fun current(): ClientSession? = sessions[ClientId.current]

    /** Called by the host when a client session opens or closes. */
    @JvmStatic
    fun register(session: ClientSession) { sessions[session.clientId] = session }

    @JvmStatic
    fun unregister(session: ClientSession) { sessions.remove(session.clientId, session) }
  }
}
