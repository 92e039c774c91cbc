package com.intellij.platform.split.connection.channel

import com.intellij.openapi.diagnostic.Logger
import java.nio.channels.ByteChannel

// The names ChannelCloser reads the transport by.

internal val FrameTransport.Companion.LOG: Logger get() = Logger.getInstance(FrameTransport::class.java)

internal fun FrameTransport.getName(): String = name

internal fun FrameTransport.getChannel(): ByteChannel = channel

internal fun FrameTransport.getFrameQueue() = frameQueue

internal fun FrameTransport.getErrorQueue() = errorQueue
