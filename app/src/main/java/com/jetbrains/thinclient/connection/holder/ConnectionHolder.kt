package com.jetbrains.thinclient.connection.holder

import com.jetbrains.thinclient.connection2.ThinClientConnection
import java.net.URI

// Takes the link the client connects by: tcp://host:port#sessionKey.
object ConnectionHolder {
  @Volatile
  var currentUri: URI? = null
    private set

  fun handleUri(uri: URI) {
    require(uri.scheme == "tcp") { "Unsupported link: $uri" }
    require(!uri.host.isNullOrEmpty() && uri.port > 0) { "The link names no host and port: $uri" }
    currentUri = uri
    ThinClientConnection.sessionKey = uri.fragment?.takeIf { it.isNotBlank() }
  }
}
