package com.intellij.platform.split.connection.config.options.settings

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Settings of the connections: how long a connection's work may finish after its lifetime ended. */
object ConnectionSettings {
  private val softCancellationTimeout = Property(5.seconds)

  fun softCancellationTimeout(): Property<Duration> = softCancellationTimeout
}
