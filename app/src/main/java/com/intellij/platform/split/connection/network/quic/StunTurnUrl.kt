package com.intellij.platform.split.connection.network.quic

import java.net.URI

/**
 * A STUN or TURN server URL (RFC 7064, RFC 7065): `stun:host[:port]`, `stuns:…`, `turn:host[:port][?transport=udp]`,
 * `turns:…`. Without a port the scheme's default is used (3478, or 5349 for the TLS schemes).
 */
data class StunTurnUrl(val protocol: Protocol, val host: String, val port: Int?) {
  enum class Protocol(val scheme: String, val defaultPort: Int) {
    STUN("stun", 3478), STUNS("stuns", 5349), TURN("turn", 3478), TURNS("turns", 5349)
  }

  val portNotNull: Int get() = port ?: protocol.defaultPort

  override fun toString(): String = "${protocol.scheme}:$host" + (port?.let { ":$it" } ?: "")

  companion object {
    fun parse(url: String): StunTurnUrl {
      val schemeEnd = url.indexOf(':')
      require(schemeEnd > 0) { "Not a STUN/TURN URL: '$url'" }
      val scheme = url.substring(0, schemeEnd).lowercase()
      val protocol = Protocol.entries.firstOrNull { it.scheme == scheme } ?: throw IllegalArgumentException("Unknown scheme '$scheme' in '$url'")
      val address = URI("//" + url.substring(schemeEnd + 1).substringBefore('?'))
      val host = address.host ?: throw IllegalArgumentException("No host in '$url'")
      return StunTurnUrl(protocol, host.removeSurrounding("[", "]"), address.port.takeIf { it >= 0 })
    }
  }
}
