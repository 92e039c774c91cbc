package com.jetbrains.codeWithMe.protocol

/** The way a client reaches the session, as reported to the lobby. */
enum class Transport { Direct, P2P, Turn, WsRelay }
