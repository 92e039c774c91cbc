package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.Credentials
import java.net.URI

/** Sends a [Credentials] to `api/session/reconnect`. */
class ReconnectCredentialsCall(baseUri: URI, credentials: Credentials) : TransportCall(baseUri, "api/session/reconnect", credentials)
