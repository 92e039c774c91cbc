package com.intellij.cwm.guest

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.codeWithMe.connection.ConnectionType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class TransportTypeMapperTest {
  @Test
  fun `each transport maps to its connection type and an unknown id to Unknown`() {
    val mapped = listOf("ws-relay", "turn", "p2p", "direct", "carrier-pigeon")
      .map { TransportTypeMapper.toRelayType(TransportType.fromStringId(it)) }
    assertEquals(
      listOf(ConnectionType.WsRelay, ConnectionType.TurnRelayQuic, ConnectionType.Peer2PeerQuic, ConnectionType.DirectTcp, ConnectionType.Unknown),
      mapped)
  }
}
