package com.intellij.platform.split.connection.protocol.metrics.traffic

import java.util.concurrent.atomic.AtomicLong

/** Counts the bytes sent and received for an entity (or a whole connection); [flush] closes the current interval. */
class EntityCounter {
  private val sentNow = AtomicLong()
  private val receivedNow = AtomicLong()

  @Volatile var totalSent: Long = 0; private set
  @Volatile var totalReceived: Long = 0; private set
  @Volatile var lastSent: Long = 0; private set
  @Volatile var lastReceived: Long = 0; private set

  fun addSent(numBytes: Long) {
    sentNow.addAndGet(numBytes)
  }

  fun addReceived(numBytes: Long) {
    receivedNow.addAndGet(numBytes)
  }

  @Synchronized
  fun flush() {
    lastSent = sentNow.getAndSet(0)
    lastReceived = receivedNow.getAndSet(0)
    totalSent += lastSent
    totalReceived += lastReceived
  }
}
