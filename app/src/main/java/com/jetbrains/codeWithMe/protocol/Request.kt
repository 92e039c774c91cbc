package com.jetbrains.codeWithMe.protocol

/** A message for the lobby to pass on within a session. */
data class Request(val sessionId: String, val kind: String, val payload: String)
