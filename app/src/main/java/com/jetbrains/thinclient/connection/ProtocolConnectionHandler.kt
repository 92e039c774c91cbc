/*
 * Builds a ProtocolConnection from an ArgBundle and returns whatever its run yields.
 */
package com.jetbrains.thinclient.connection

object ProtocolConnectionHandler {
    suspend fun connect(
        protocolConnectionData: ArgBundle
    ) = ProtocolConnection(protocolConnectionData).run()
}
