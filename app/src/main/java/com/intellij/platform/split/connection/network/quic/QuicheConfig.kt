package com.intellij.platform.split.connection.network.quic

import com.sun.jna.ptr.PointerByReference
import java.io.ByteArrayOutputStream
import java.time.Duration

/** A quiche connection configuration (`quiche_config`) for QUIC version 1. */
class QuicheConfig {
  val pointer: PointerByReference = Quiche.library.quiche_config_new(QUIC_VERSION_1)

  /** Idle timeout, UDP payload sizes and flow-control windows fit for one bidirectional stream. */
  fun setCommonSensibleOptions(idleTimeout: Duration) {
    val library = Quiche.library
    library.quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
    library.quiche_config_set_max_recv_udp_payload_size(pointer, QuicheCommon.toNativeSize(MAX_UDP_PAYLOAD))
    library.quiche_config_set_max_send_udp_payload_size(pointer, QuicheCommon.toNativeSize(MAX_UDP_PAYLOAD))
    library.quiche_config_set_initial_max_data(pointer, 10_000_000)
    library.quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1_000_000)
    library.quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1_000_000)
    library.quiche_config_set_initial_max_streams_bidi(pointer, 100)
  }

  /** The ALPN protocols, in the wire format quiche expects: each name prefixed by its length. */
  fun setSupportedProtocols(vararg protocols: String) {
    val wire = ByteArrayOutputStream()
    for (protocol in protocols) {
      val bytes = protocol.toByteArray()
      require(bytes.size in 1..255) { "ALPN protocol name '$protocol' must be 1..255 bytes" }
      wire.write(bytes.size)
      wire.write(bytes)
    }
    val protos = wire.toByteArray()
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
                                   Quiche.library.quiche_config_set_application_protos(pointer, protos, QuicheCommon.toNativeSize(protos.size)).toLong())
  }

  private companion object {
    const val QUIC_VERSION_1 = 0x00000001
    const val MAX_UDP_PAYLOAD = 1350
  }
}
