package com.jetbrains.thinclient.connection

// Where a connection to the host stands.
sealed class ConnectionState {
  object Connecting : ConnectionState() {
    override fun toString() = "Connecting"
  }

  class Connected(val connection: HostConnection) : ConnectionState() {
    override fun toString() = "Connected"
  }

  class Failed(val error: Throwable) : ConnectionState() {
    override fun toString() = "Failed: ${error.message}"
  }
}
