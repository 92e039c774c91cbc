package com.intellij.platform.split.connection.async

import com.intellij.platform.split.connection.core.protocol.messages.ProtocolMessage
import com.intellij.platform.split.connection.property.coroutines.TransportConnection
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

/**
 * A transport a creator made: the connection it runs, the header data that attaches it to the other side,
 * the queue of control messages to send and the replies received.
 */
class ConnectionState(val name: String, val connection: TransportConnection, val headerData: String) {
  val queue: BlockingQueue<ProtocolMessage> = LinkedBlockingQueue()
  private val replies = Channel<ProtocolMessage>(Channel.UNLIMITED)

  @Volatile
  var attempt: Int = -1
    private set

  fun setAttempt(attempt: Int) {
    this.attempt = attempt
  }

  /** Called by the transport's reader with each control message the other side sent. */
  fun onReply(message: ProtocolMessage) {
    replies.trySend(message)
  }

  suspend fun awaitReply(): ProtocolMessage = replies.receive()
}
