package com.jetbrains.codeWithMe.protocol

/** A client's connection as the lobby identifies it: the transport and the connection's client id. */
data class TransportIdentity(val transport: Transport, val connectionClientId: String)
