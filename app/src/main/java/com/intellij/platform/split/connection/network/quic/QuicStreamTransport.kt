package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.property.ClientCounter
import com.intellij.platform.split.connection.property.ClientCounterProperty
import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectingState
import com.intellij.platform.split.connection.property.ConnectionStateProperty
import java.util.concurrent.BlockingDeque

/** A transport over one QUIC stream: the bytes received, the bytes to send, and a queue that wakes its thread. */
abstract class QuicStreamTransport {
  abstract val name: String
  abstract val receivedQueue: BlockingDeque<ByteArray>
  abstract val toSendQueue: BlockingDeque<ByteArray>
  abstract val wakeupQueue: BlockingDeque<Boolean>
  abstract val connected: ConnectionStateProperty
}

internal fun describeStateChange(previous: ClientCounter?, current: ClientCounter): String =
  if (previous == null) "QUIC connection state: $current" else "QUIC connection state: $previous -> $current"

/** The QUIC handshake did not complete in time. */
class QuicTimeoutException(message: String) : java.io.IOException(message)

/** Connecting or connected: the connection still runs. */
internal fun ClientCounterProperty.Companion.isActive(property: ClientCounterProperty): Boolean =
  property.value == ConnectingState || property.value == ConnectedState

internal fun ClientCounterProperty.Companion.isConnected(property: ClientCounterProperty): Boolean = property.value == ConnectedState

/** Sets [newValue] if the current state allows the transition; false when it does not. */
internal fun ClientCounterProperty.trySet(newValue: ClientCounter): Boolean =
  try {
    set(newValue)
    true
  }
  catch (e: IllegalStateException) {
    false
  }
