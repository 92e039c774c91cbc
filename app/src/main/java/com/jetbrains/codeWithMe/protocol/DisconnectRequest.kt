package com.jetbrains.codeWithMe.protocol

/** Tells the lobby that a client left a session, how long it was connected and why it left. */
data class DisconnectRequest(
  val sessionId: String,
  val reconnectToken: String,
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
  val disconnectedClientMoniker: Moniker?,
  val disconnectedUserSubject: Moniker?,
)
