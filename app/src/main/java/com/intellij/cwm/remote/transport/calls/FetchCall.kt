package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.FetchRequest
import java.net.URI

/** Sends a [FetchRequest] to `api/session/fetch`. */
class FetchCall(baseUri: URI, fetchRequest: FetchRequest) : TransportCall(baseUri, "api/session/fetch", fetchRequest)
