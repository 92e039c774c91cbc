package com.jetbrains.thinclient.connection

import com.jetbrains.thinclient.connection.holder.ConnectionHolder
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import java.net.URI

class ConnectionStarter(
  private val uri: URI,
  private val name: String,
  private val onComplete: () -> Unit,
) {
  suspend fun start() {
    ConnectionHolder.handleUri(uri)

    @Suppress("removal")
    val ci = ConnectionFlowArguments(this.name, this.uri)

    // Dial with the arguments, then wait for the resulting connection before completing.
    ConnectionDialer.dial(ci).connect()

    onComplete()
  }
}
