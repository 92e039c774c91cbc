package com.jetbrains.codeWithMe.protocol

/** The short disconnect report sent when the full one could not be delivered. */
data class DisconnectInfo(
  val transport: Transport,
  val connectionTimeMs: Long,
  val disconnectReason: String,
  val connectionClientId: String,
)
