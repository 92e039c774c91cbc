package com.intellij.platform.split.connection.coroutines

import com.intellij.platform.split.connection.property.ConnectedState
import com.intellij.platform.split.connection.property.ConnectionStateProperty
import com.intellij.platform.split.connection.property.FailedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.withContext
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.ByteChannel

/**
 * A connection over a socket channel: reads until the other side ends the stream or the channel is closed,
 * handing what it reads to [onReceived]; it reports closed however the run ends.
 */
internal class SocketConnection(
  override val name: String,
  private val channel: ByteChannel,
  private val onReceived: (ByteBuffer) -> Unit,
) : Connection {
  val connected: ConnectionStateProperty = ConnectionStateProperty()

  suspend fun run() {
    ConnectionCloser(this).run()
  }

  suspend fun runConnection() {
    connected.set(ConnectedState)
    log.info("$name: connected")
    val buffer = ByteBuffer.allocate(8192)
    try {
      while (true) {
        buffer.clear()
        val read = withContext(Dispatchers.IO) { runInterruptible { channel.read(buffer) } }
        if (read < 0) {
          log.info("$name: end of stream")
          return
        }
        buffer.flip()
        onReceived(buffer)
      }
    }
    catch (e: IOException) {
      if (channel.isOpen) {
        log.warn("$name: connection failed", e)
        connected.set(FailedState(e))
      }
    }
  }

  fun send(data: ByteBuffer) {
    synchronized(channel) {
      while (data.hasRemaining()) channel.write(data)
    }
  }

  fun close() {
    channel.close()
  }
}
