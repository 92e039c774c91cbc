package com.jetbrains.codeWithMe.protocol

/** Asks the lobby for the result of an earlier [Request]. */
data class FetchRequest(val sessionId: String, val requestId: String)
