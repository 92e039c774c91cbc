package com.intellij.platform.split.connection.async

import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive

/** Creates one kind of transport for a connection attempt; null when it can't. */
interface TransportCreator {
  val name: String

  fun getType(): TransportType

  suspend fun create(): ConnectionState?

  /** Creates the transport unless [lifetime] has ended already. */
  suspend fun connect(lifetime: Lifetime): ConnectionState? = if (lifetime.isAlive) create() else null
}

/** A connection attempt's name for the creator it runs. */
typealias Connector = TransportCreator
