// Stand-in for rd's generated JCEF model (outside code): a backend browser the frontend shows; the frontend asks
// the backend for each resource and reads the answer's data in chunks; its page's queries go to the backend too.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.ViewableMap

data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

data class RdCefHeader(val name: String, val value: String)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String?,
  val mimeType: String?,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  val nextDataChunk: RdCall<Int, ByteArray> = RdCall()

  override fun toString() = "RdCefResponse(status=$status, mimeType=$mimeType, length=$length)"
}

class RdCefBrowser(val id: Int) {
  val resourceRequest: RdCall<RdCefResourceRequest, RdCefResponse> = RdCall()
  /** A query of the browser's page, answered by the backend's message router (null: no handler took it). */
  val query: RdCall<RdCefQuery, RdCefQueryResponse?> = RdCall()
}

class CefModel {
  /** The backend's browsers the client shows, by id. */
  val browsers: ViewableMap<Int, RdCefBrowser> = ViewableMap()
}

val IProtocol.cefModel: CefModel get() = getOrCreateExtension("cefModel") { CefModel() }
