package com.intellij.platform.split.connection.network.turn.message.request

import org.ice4j.message.Message

/** A request to the TURN server and what to do with its success or error response (by default: nothing). */
internal class TurnRequest(
  val message: Message,
  private val onSuccessResponse: suspend (Message) -> Message = TurnRequestOnSuccessResponseClosure(),
  private val onErrorResponse: suspend (Message) -> Message = TurnRequestOnErrorResponseClosure(),
) {
  suspend fun handle(response: TurnResponse): Message =
    if (response.isSucceeded) onSuccessResponse(response.message) else onErrorResponse(response.message)
}
