package com.jetbrains.codeWithMe.connection

/**
 * How a guest is connected to the host: over the websocket relay, a TURN relay, a direct peer-to-peer QUIC
 * link or a direct TCP connection.
 */
enum class ConnectionType {
  WsRelay,
  TurnRelayQuic,
  Peer2PeerQuic,
  DirectTcp,
  Unknown;

  /** Whether the traffic goes through a relay server rather than straight to the host. */
  val isRelayed: Boolean get() = this == WsRelay || this == TurnRelayQuic
}
