package com.intellij.platform.split.connection.coroutines

import com.intellij.platform.split.connection.property.ConnectingState
import com.jetbrains.rd.util.threading.coroutines.nextValue

internal class ConnectionStateWaiter(private val holder: ConnectionHolder) {

  // Suspends until the connection reports a state other than ConnectingState and returns that state
  suspend fun run() = holder.connection.connected.nextValue { it != ConnectingState }
}
