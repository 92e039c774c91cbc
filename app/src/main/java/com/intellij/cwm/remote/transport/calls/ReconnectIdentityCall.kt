package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.TransportIdentity
import java.net.URI

/** Sends a [TransportIdentity] to `api/session/connected`. */
class ReconnectIdentityCall(baseUri: URI, identity: TransportIdentity) : TransportCall(baseUri, "api/session/connected", identity)
