package com.jetbrains.rdserver.connection

import com.intellij.openapi.client.ClientSession

abstract class ClientSessionHandler(val session: ClientSession) {
    protected abstract val connectionManager: ConnectionHost

    companion object
}
