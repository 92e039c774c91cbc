package com.intellij.platform.split.connection.settings.registry.keys

import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Defaults of the client connection registry: how often it looks for expired or too large entries, and the size limit. */
object ConnectionRegistryKeys {
  private val delay = Property(30.seconds)
  private val sizeLimit = Property(256L * 1024 * 1024)

  fun delay(): Property<Duration> = delay

  fun sizeLimit(): Property<Long> = sizeLimit
}
