package com.intellij.platform.split.connection.network.turn.data

import com.jetbrains.rd.util.reactive.Property
import org.ice4j.TransportAddress
import java.time.Duration
import java.time.Instant

/** A channel bound (or being bound) on the TURN server to [peerAddress]; a binding lasts ten minutes (RFC 8656). */
class ChannelInfo(val channelNumber: Char, val peerAddress: TransportAddress) {
  val state: Property<ChannelState> = Property(ChannelState.BINDING)

  @Volatile
  var expiresAt: Instant = Instant.now()
    private set

  fun updateChannelLifetimeFromNow() {
    expiresAt = Instant.now().plus(CHANNEL_LIFETIME)
  }

  companion object {
    val CHANNEL_LIFETIME: Duration = Duration.ofMinutes(10)
  }
}
