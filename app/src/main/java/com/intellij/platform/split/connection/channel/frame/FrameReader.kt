package com.intellij.platform.split.connection.channel.frame

import java.nio.ByteBuffer

/** Parses a frame's payload (see [Frame]). */
object FrameReader {
  fun parse(payload: ByteBuffer): Frame {
    if (!payload.hasRemaining()) throw ProtocolException("Empty frame")
    return when (val kind = payload.get()) {
      Message2.KIND -> Message2(ByteArray(payload.remaining()).also { payload.get(it) })
      EndOfStream.KIND -> EndOfStream
      else -> throw ProtocolException("Unknown frame kind $kind")
    }
  }
}
