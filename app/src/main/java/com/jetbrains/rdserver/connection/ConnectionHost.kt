package com.jetbrains.rdserver.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import com.intellij.openapi.ui.Messages
import com.intellij.platform.split.connection.core.ConnectionResult
import com.intellij.platform.split.connection.core.Wire
import com.jetbrains.rdserver.connection2.ConnectionAcceptor
import com.jetbrains.rdserver.connection2.Decision

/** The connections of one client; the client counts as connected while any of them has a live transport. */
open class ConnectionHost(private val lifetime: Lifetime) {
  val connections: MutableList<ClientConnection> = CopyOnWriteArrayList()

  private val connected = Property(false)
  val isConnected: IPropertyView<Boolean> get() = connected

  fun addConnection(connection: ClientConnection) {
    connections.add(connection)
    connection.transport.state.advise(lifetime) { connected.value = connections.any { it.transport.state.value != null } }
  }

  /** How many guests may be connected at once. */
  var guestLimit: Int = 5

  private val acceptors = ConcurrentHashMap<String, ConnectionAcceptor>()

  /** A client offers [wire]: the client's acceptor (one per token) picks a wire and answers every wire offered. */
  fun accept(wire: Wire, session: ClientSession2, guest: Boolean): CompletableFuture<ConnectionResult> =
    acceptors.computeIfAbsent(session.clientToken) { ConnectionAcceptor(this, session, guest) }.accept(wire, session)

  fun onAcceptorTerminated(acceptor: ConnectionAcceptor) {
    acceptors.remove(acceptor.clientToken, acceptor)
  }

  /** Asks the host's user whether [clientName] may join, unless the guest limit is already reached. */
  fun askForConfirmationIfNeeded(clientName: String, session: ClientSession2, wire: Wire, decision: CompletableFuture<Decision>) {
    if (acceptors.size > guestLimit) {
      decision.complete(Decision.GUEST_LIMIT_REACHED)
      return
    }
    val answer = Messages.showOkCancelDialog(null, "$clientName wants to join over ${wire.id}", "Code With Me", "Accept", "Decline", null)
    decision.complete(if (answer == Messages.OK) Decision.ACCEPTED else Decision.USER_DECLINED)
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
