package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.ConnectRequest
import java.net.URI

/** Sends a [ConnectRequest] to `api/session/connect`. */
class ConnectCall(baseUri: URI, connectRequest: ConnectRequest) : TransportCall(baseUri, "api/session/connect", connectRequest)
