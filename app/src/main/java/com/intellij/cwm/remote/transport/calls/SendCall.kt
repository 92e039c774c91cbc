package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.Request
import java.net.URI

/** Sends a [Request] to `api/session/send`. */
class SendCall(baseUri: URI, sendRequest: Request) : TransportCall(baseUri, "api/session/send", sendRequest)
