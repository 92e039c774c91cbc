package com.intellij.cwm.transport

import com.jetbrains.codeWithMe.protocol.Codecs
import com.jetbrains.codeWithMe.protocol.OneTimeTokenResult
import kotlin.reflect.KClass

/** Turns the body of a successful answer into the call's result type. */
interface ResponseParser {
  fun <T : Any> parse(body: ByteArray, type: KClass<T>): T
}

/** Decodes the answer of a regular call; calls that return nothing get [EmptyResponse] whatever the body. */
class InvokeResponseParser(private val codecs: Codecs) : ResponseParser {
  override fun <T : Any> parse(body: ByteArray, type: KClass<T>): T {
    if (type == EmptyResponse::class) return type.java.cast(EmptyResponse)
    return codecs.decode(body, type)
  }
}

/** The connect report's fallback only needs the status: its body, if any, must still be well-formed. */
class ConnectFallbackParser(codecs: Codecs) : ResponseParser by StatusOnlyParser(codecs)

/** The disconnect report's fallback only needs the status: its body, if any, must still be well-formed. */
class DisconnectFallbackParser(codecs: Codecs) : ResponseParser by StatusOnlyParser(codecs)

private class StatusOnlyParser(private val codecs: Codecs) : ResponseParser {
  override fun <T : Any> parse(body: ByteArray, type: KClass<T>): T {
    require(type == EmptyResponse::class) { "A status-only answer can't give ${type.simpleName}" }
    if (body.isNotEmpty()) codecs.decode(body, Map::class)
    return type.java.cast(EmptyResponse)
  }
}

/** Decodes a token exchange's answer and checks it carries a token. */
class TokenResponseParser(private val codecs: Codecs) : ResponseParser {
  override fun <T : Any> parse(body: ByteArray, type: KClass<T>): T {
    val result = codecs.decode(body, OneTimeTokenResult::class)
    @Suppress("SENSELESS_COMPARISON")
    require(result.token != null && result.token.isNotBlank()) { "The lobby gave no token" }
    return type.java.cast(result)
  }
}
