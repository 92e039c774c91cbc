package com.jetbrains.codeWithMe.protocol

/** The result of a request: [payload] is null while it is still pending. */
data class FetchResult(val requestId: String, val payload: String?) {
  val isReady: Boolean get() = payload != null
}
