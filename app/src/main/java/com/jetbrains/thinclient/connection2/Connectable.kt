package com.jetbrains.thinclient.connection2

// Something the client can connect with.
interface Connectable {
  val name: String

  suspend fun connect()
}
