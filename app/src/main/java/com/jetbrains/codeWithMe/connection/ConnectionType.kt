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
  Unknown,
}
