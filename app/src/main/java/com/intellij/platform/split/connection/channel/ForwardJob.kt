package com.intellij.platform.split.connection.channel

import kotlinx.coroutines.CoroutineScope

/** Once the transport closes, hands what is left in [queue] to the subscribers of [flow]. */
internal class ForwardJob<T>(
  private val queue: FrameQueue<T>,
  private val flow: SignalFlow<T>,
  private val transport: FrameTransport,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    for (entry in queue.channel) {
      flow.flow.emit(entry)
    }
    FrameTransport.LOG.debug("${transport.getName()}: ${queue.name} forwarded")
  }
}
