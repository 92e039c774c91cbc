package com.intellij.cwm.remote.transport.calls

import com.jetbrains.codeWithMe.protocol.Codecs
import java.net.URI
import java.time.Duration

/** The path of a call below the lobby's base address. */
class Endpoint(private val baseUri: URI, private val relative: String) {
  fun path(): String = baseUri.resolve(relative).let { uri -> uri.rawPath + (uri.rawQuery?.let { "?$it" } ?: "") }
}

/** How long a call may take. */
data class CallOptions(val timeout: Duration)

/**
 * One call to the lobby's HTTP API: where it goes, how, and what it sends (the message as JSON).
 */
abstract class TransportCall(protected val baseUri: URI, private val relativePath: String, private val message: Any?) {
  fun endpoint(): Endpoint = Endpoint(baseUri, relativePath)

  open fun method(): String = "POST"

  fun contentType(): String = "application/json"

  fun body(): ByteArray? = message?.let { Codecs.instance().encode(it) }

  open fun headers(): Map<String, String> = mapOf("Accept" to "application/json")

  open fun options(): CallOptions = CallOptions(Duration.ofSeconds(30))
}
