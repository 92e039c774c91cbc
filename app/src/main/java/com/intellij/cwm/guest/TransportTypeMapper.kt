/*
 * Converts split-connection transport kinds into ConnectionType values with a one-to-one lookup
 * that has no side effects.
 */
package com.intellij.cwm.guest

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.codeWithMe.connection.ConnectionType

/**
 * Maps a split [TransportType] to the matching [ConnectionType].
 */
object TransportTypeMapper {
  /**
   * This when expression has no else branch, so it must cover every TransportType, and adding a
   * transport kind stops compilation until it gets a mapping here.
   */
  fun toRelayType(transportType: TransportType): ConnectionType = when (transportType) {
    TransportType.WS_RELAY -> ConnectionType.WsRelay
    TransportType.TURN -> ConnectionType.TurnRelayQuic
    TransportType.P2P -> ConnectionType.Peer2PeerQuic
    TransportType.DIRECT -> ConnectionType.DirectTcp
    TransportType.UNKNOWN -> ConnectionType.Unknown
  }
}
