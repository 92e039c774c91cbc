package com.intellij.platform.split.connection.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel

/** An application service: starts socket connections in the application's scope and hands out their holders. */
class ConnectionManager(private val scope: CoroutineScope) {
  fun connect(name: String, channel: ByteChannel, onReceived: (ByteBuffer) -> Unit): ConnectionHolder {
    val connection = SocketConnection(name, channel, onReceived)
    log.info("Starting connection $name")
    scope.launch { connection.run() }
    return ConnectionHolder(connection)
  }
}
