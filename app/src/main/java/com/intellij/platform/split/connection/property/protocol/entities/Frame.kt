package com.intellij.platform.split.connection.property.protocol.entities

/** A frame of the reliable connection protocol. */
sealed interface Frame

/**
 * A numbered data frame; [confirmedNumber] is the number of the last frame the sender accepted from the other side,
 * so the other side can drop the frames it kept for re-sending.
 */
data class Message(val number: Int, val confirmedNumber: Int, val data: ByteArray) : Frame {
  val size: Int get() = data.size

  override fun toString(): String = "Message(number=$number, confirmed=$confirmedNumber, $size bytes)"
}

/** A frame sent as is, neither numbered nor kept for re-sending. */
class DirectFrame(val data: ByteArray) : Frame

/** A frame of the protocol itself. */
sealed class ServiceFrame : Frame

/** Sent over a new transport: the sender accepted the other side's frames up to [confirmedNumber]. */
class ReconnectRequest(val confirmedNumber: Int) : ServiceFrame() {
  override fun toString(): String = "ReconnectRequest($confirmedNumber)"

  companion object {
    fun create(confirmedNumber: Int): ReconnectRequest = ReconnectRequest(confirmedNumber)
  }
}

/** The answer to a [ReconnectRequest] with the answering side's confirmed number. */
class ReconnectResponse(val confirmedNumber: Int) : ServiceFrame() {
  override fun toString(): String = "ReconnectResponse($confirmedNumber)"
}
