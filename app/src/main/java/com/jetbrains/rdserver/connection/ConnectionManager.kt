package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.logger
import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.intellij.platform.split.connection.TransportType
import com.jetbrains.rd.platform.protocol.EdtScheduler
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

/** The protocol a backend serves its client over: the one connected last, for as long as its lifetime lasts. */
class ConnectionManager {
  private val currentProtocol = Property<g?>(null)
  val current: IPropertyView<g?> get() = currentProtocol

  /** Starts a server over [transport] with [options] and connects it, unless starting takes longer than allowed. */
  suspend fun startServer(lifetime: Lifetime, transport: TransportType, connectionName: String, verbose: Boolean, options: r) {
    TracedTimeoutLambda(lifetime, transport, connectionName, this, verbose, options)()
  }

  /** Makes [protocol] the current one until [lifetime] ends; its messages are handled on [scheduler]. */
  fun connect(lifetime: Lifetime, protocol: g, scheduler: EdtScheduler, verbose: Boolean) {
    currentProtocol.value = protocol
    lifetime.onTermination { if (currentProtocol.value === protocol) currentProtocol.value = null }
    if (verbose) logger<ConnectionManager>().info("Connected $protocol (messages on $scheduler)")
  }
}
