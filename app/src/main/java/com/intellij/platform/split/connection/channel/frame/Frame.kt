package com.intellij.platform.split.connection.channel.frame

import java.nio.ByteBuffer

/**
 * A frame of the framed byte channel. Its [buffer] is the payload written after the 4-byte size:
 * one kind byte ([Message2.KIND], [EndOfStream.KIND]) and then the frame's data.
 */
sealed class Frame(val buffer: ByteBuffer)

/** A frame carrying a message's bytes. */
class Message2(val data: ByteArray) : Frame(ByteBuffer.allocate(data.size + 1).put(KIND).put(data).flip()) {
  override fun toString(): String = "Message2(${data.size} bytes)"

  companion object {
    const val KIND: Byte = 0
  }
}

/** The sender has nothing more to send. */
object EndOfStream : Frame(ByteBuffer.wrap(byteArrayOf(1))) {
  const val KIND: Byte = 1

  override fun toString(): String = "EndOfStream"
}
