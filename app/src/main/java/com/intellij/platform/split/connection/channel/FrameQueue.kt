package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.channels.Channel

/** A named queue of frames or errors read from the byte channel, waiting to be received or forwarded. */
internal class FrameQueue<T>(val name: String, val channel: Channel<T>) {
  fun channel(): Channel<T> = channel
}
