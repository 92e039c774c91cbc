package com.jetbrains.codeWithMe.protocol

/** What a one-time join token was exchanged for: the session it opens and the lasting token to use instead. */
data class OneTimeTokenResult(val sessionId: String, val token: String)
