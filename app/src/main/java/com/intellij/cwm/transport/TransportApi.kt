package com.intellij.cwm.transport

import com.jetbrains.codeWithMe.protocol.FetchRequest
import com.jetbrains.codeWithMe.protocol.FetchResult
import com.jetbrains.codeWithMe.protocol.OneTimeTokenResult
import com.jetbrains.codeWithMe.protocol.Request
import com.jetbrains.codeWithMe.protocol.SendResponse
import com.jetbrains.codeWithMe.protocol.Transport

/** What a session tells the lobby and asks it. */
interface TransportApi {
  fun connect(transport: Transport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?)

  fun disconnect(
    transport: Transport,
    connectionTimeMs: Long,
    disconnectReason: String,
    connectionClientId: String,
    disconnectedClientMoniker: String?,
    disconnectedUserSubject: String?,
  )

  fun sendRequest(request: Request): SendResponse

  fun reconnect()

  fun fetchResult(request: FetchRequest): FetchResult

  fun exchangeOneTimeToken(oneTimeToken: String): OneTimeTokenResult

  companion object {
    /** The lobby's API over HTTP for [session]. */
    @JvmStatic
    fun http(session: Session): TransportApi = HttpTransportClient(session)
  }
}
