package com.intellij.platform.split.connection.coroutines

import com.intellij.platform.split.connection.property.ClosedState

internal class ConnectionCloser(private val connection: SocketConnection) {

  suspend fun run() {
    try {
      connection.runConnection()
    } finally {
      // The connection is reported closed however the run ends
      connection.connected.set(ClosedState)
    }
  }
}
