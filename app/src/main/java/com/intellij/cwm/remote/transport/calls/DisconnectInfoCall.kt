package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.DisconnectInfo
import java.net.URI

/** Sends a [DisconnectInfo] to `api/session/disconnected`. */
class DisconnectInfoCall(baseUri: URI, disconnectInfo: DisconnectInfo) : TransportCall(baseUri, "api/session/disconnected", disconnectInfo)
