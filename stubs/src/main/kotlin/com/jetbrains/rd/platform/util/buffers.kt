// Stand-in for JetBrains rd platform's byte-buffer helpers (outside code that can't be had).
package com.jetbrains.rd.platform.util

import java.nio.ByteBuffer

/** The bytes between position and limit, leaving the buffer's position where it was. */
fun ByteBuffer.copyRemaining(): ByteArray {
  val bytes = ByteArray(remaining())
  duplicate().get(bytes)
  return bytes
}

/** Reads until [buffer] is full; false when the channel ends first. */
fun readAll(channel: java.nio.channels.ReadableByteChannel, buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (channel.read(buffer) < 0) return false
  }
  return true
}

/** Writes all of [buffer]; false when the channel is closed. */
fun writeAll(channel: java.nio.channels.WritableByteChannel, buffer: ByteBuffer): Boolean {
  while (buffer.hasRemaining()) {
    if (!channel.isOpen) return false
    channel.write(buffer)
  }
  return true
}
