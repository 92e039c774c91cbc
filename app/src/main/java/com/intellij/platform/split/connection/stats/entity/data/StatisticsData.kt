package com.intellij.platform.split.connection.stats.entity.data

import java.util.concurrent.atomic.AtomicLong

// Traffic counted for one protocol entity.
class StatisticsData {
  val bytesSent: AtomicLong = AtomicLong()
  val bytesReceived: AtomicLong = AtomicLong()
}
