package com.intellij.platform.split.connection.network.turn.message.request

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import org.ice4j.message.Message
import java.security.SecureRandom

/** Builds STUN/TURN requests with a fresh transaction ID (the builder gets it for XOR-encoded attributes). */
object TurnRequestCreator {
  private val random = SecureRandom()
  private val LOG = logger<TurnRequestCreator>()

  fun create(name: String, build: (transactionId: ByteArray) -> Message): Message {
    val transactionId = ByteArray(12).also { random.nextBytes(it) }
    val message = build(transactionId)
    message.transactionID = transactionId
    LOG.trace { "Created $name request ${message.name}" }
    return message
  }
}
