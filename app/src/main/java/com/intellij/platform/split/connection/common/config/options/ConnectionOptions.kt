package com.intellij.platform.split.connection.common.config.options

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Timeouts of a connection attempt: how long transports may take to be created, and to be attached. */
object ConnectionOptions {
  val transportCreationTimeout: Property<Duration> = Property(30.seconds)
  val attachTimeout: Property<Duration> = Property(10.seconds)
}
