package com.intellij.platform.split.connection.coroutines

import com.intellij.platform.split.connection.property.ClientCounter

/** Holds a started connection; callers wait here until it stops connecting, or close it. */
class ConnectionHolder internal constructor(internal val connection: SocketConnection) {
  val name: String get() = connection.name

  suspend fun awaitConnectionState(): ClientCounter = ConnectionStateWaiter(this).run()

  fun close() = connection.close()
}
