// Stand-in for JCEF's CefRequest and CefResponse (outside code): a browser's resource request and its answer.
package org.cef.network

import org.cef.handler.CefLoadHandler

open class CefRequest(val url: String, val method: String = "GET", val headerMap: Map<String, String> = emptyMap())

open class CefResponse {
  var error: CefLoadHandler.ErrorCode? = null
  var status: Int = 0
  var statusText: String? = null
  var mimeType: String? = null
  var headerMap: Map<String, String> = emptyMap()
}
