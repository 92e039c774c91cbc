package com.intellij.platform.split.connection

/** The kind of transport a connection runs over; [stringId] names it in logs and settings. */
enum class TransportType(val stringId: String) {
  DIRECT("direct"),
  P2P("p2p"),
  TURN("turn"),
  WS_RELAY("ws-relay"),
  UNKNOWN("unknown");

  companion object {
    fun fromStringId(id: String): TransportType = entries.firstOrNull { it.stringId == id } ?: UNKNOWN
  }
}
