package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.CopyOnWriteArrayList

/** The connections of one client; the client counts as connected while any of them has a live transport. */
open class ConnectionHost(private val lifetime: Lifetime) {
  val connections: MutableList<ClientConnection> = CopyOnWriteArrayList()

  private val connected = Property(false)
  val isConnected: IPropertyView<Boolean> get() = connected

  fun addConnection(connection: ClientConnection) {
    connections.add(connection)
    connection.transport.state.advise(lifetime) { connected.value = connections.any { it.transport.state.value != null } }
  }
}

/** One connection of a client and the transport it currently runs over. */
class ClientConnection(val name: String, val transport: ConnectionTransport)

class ConnectionTransport {
  /** The transport's current source, null while none is attached. */
  val state: Property<TransportState?> = Property(null)

  /** Attaches a source; when its lifetime is terminated the transport falls back to no source. */
  fun attach(source: LifetimeDefinition) {
    val state = TransportState(source)
    this.state.value = state
    source.onTermination { if (this.state.value === state) this.state.value = null }
  }
}

class TransportState(val source: LifetimeDefinition?)
