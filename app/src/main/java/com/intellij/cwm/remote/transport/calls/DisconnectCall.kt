package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.DisconnectRequest
import java.net.URI

/** Sends a [DisconnectRequest] to `api/session/disconnect`. */
class DisconnectCall(baseUri: URI, disconnectRequest: DisconnectRequest) : TransportCall(baseUri, "api/session/disconnect", disconnectRequest)
