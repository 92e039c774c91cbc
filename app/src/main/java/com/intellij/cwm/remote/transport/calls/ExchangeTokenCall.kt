package com.intellij.cwm.remote.transport.calls

import java.net.URI
import java.net.URLEncoder

/** Exchanges a one-time join token for a session token; the token goes in the query, the body is empty. */
class ExchangeTokenCall(baseUri: URI, oneTimeToken: String) :
  TransportCall(baseUri, "api/token/exchange?token=" + URLEncoder.encode(oneTimeToken, Charsets.UTF_8), null) {
  init {
    require(oneTimeToken.isNotBlank()) { "The one-time token is empty" }
  }
}
