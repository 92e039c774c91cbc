/*
 * Takes the lifetime that TurnAttributeCollector.getLifetime reads from a refresh response, hands
 * it to the client's allocation, and returns the message unchanged.
 */
package com.intellij.platform.split.connection.network.turn

import com.intellij.platform.split.connection.network.turn.attribute.TurnAttributeCollector
import org.ice4j.message.Message

internal class TurnClientRefreshAllocationRequestClosure1x1(
  private val turnClient: TurnClient,
) : suspend (Message) -> Message {
  override suspend fun invoke(message: Message): Message {
    val lifetime = TurnAttributeCollector.getLifetime(message)
    turnClient.updateAllocationLifetime(lifetime)

    return message
  }
}
