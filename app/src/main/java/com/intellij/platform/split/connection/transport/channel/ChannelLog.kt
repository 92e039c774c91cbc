package com.intellij.platform.split.connection.transport.channel

import com.intellij.openapi.diagnostic.Logger

/** The byte channels' logger. */
internal object ChannelLog {
  private val LOG = Logger.getInstance(QueueingByteChannel::class.java)

  fun logger(): Logger = LOG
}
