package com.jetbrains.codeWithMe.protocol

/** What proves a session's owner to the lobby: the session id and its private reconnect data. */
data class Credentials(val sessionId: String, val privateData: String)
