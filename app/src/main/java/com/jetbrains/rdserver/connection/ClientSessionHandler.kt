/*
 * Exposes a client session's connection host through a handler that is looked up as a per-session
 * service.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.client.ClientSession

abstract class ClientSessionHandler(val session: ClientSession) {
    protected abstract val connectionManager: ConnectionHost

    /** The connections of this client's session. */
    val connectionModel: ConnectionHost get() = connectionManager

    companion object {
        /**
         * Fetches the handler from the given session's own service container.
         */
        fun getInstance(session: ClientSession): ClientSessionHandler = session.getService(ClientSessionHandler::class.java)
    }
}
