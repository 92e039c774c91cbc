/*
 * Waits for the state flow to yield a connection, then, given a session key, saves the host
 * fingerprint and runs a session on that connection.
 */
package com.jetbrains.thinclient.connection2

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connection.ConnectionMonitor
import com.jetbrains.thinclient.connection.ConnectionState
import com.jetbrains.thinclient.connection.SessionLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ConnectionStateCollector (
    private val lifetime: Lifetime,
    private val stateFlow: StateFlow<ConnectionState>,
    private val connection: ThinClientConnection
    ) {
    suspend fun invoke(scope: CoroutineScope) {
        // The key is read before the wait, so a key set while the connection is awaited is not
        // seen here.
        val key = ThinClientConnection.sessionKey
        val c = ConnectionMonitor.awaitConnection(lifetime, scope, stateFlow)
        // Without a session key the session is not started
        if (key == null) return
        // The fingerprint is saved before runSession, so it is stored whatever the session does.
        connection.saveFingerprint(c.hostInfo().fingerprint())
        SessionLauncher.runSession(c, SessionHandler(c))
    }
}
