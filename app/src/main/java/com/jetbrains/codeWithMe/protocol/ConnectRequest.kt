package com.jetbrains.codeWithMe.protocol

/** Tells the lobby that a client connected to a session. */
data class ConnectRequest(
  val sessionId: String,
  val reconnectToken: String,
  val transport: Transport,
  val connectionClientId: String,
  val connectedClientMoniker: Moniker?,
  val connectedUserSubject: Moniker?,
)
