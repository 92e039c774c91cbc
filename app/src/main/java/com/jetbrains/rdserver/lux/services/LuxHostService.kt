package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/** The backend's Lux (mirrored UI) host. */
@Service
class LuxHostService {
  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }

  /** Set while the welcome frame is held back, until a client is there to see it. */
  @Volatile
  var welcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    welcomeFramePostponed = true
  }

  private val lastId = AtomicInteger()
  private val adapters = ConcurrentHashMap<Int, LuxComponentAdapter>()
  private val connections = CopyOnWriteArrayList<LuxHostConnection>()

  /** Keeps [adapter] while [lifetime] lasts; returns its unique handle. */
  internal fun register(lifetime: Lifetime, adapter: LuxComponentAdapter): Int {
    val id = lastId.incrementAndGet()
    lifetime.bracketIfAlive({ adapters[id] = adapter }, { adapters.remove(id) })
    return id
  }

  /** Binds [adapter] to a live client connection, if there is one. */
  internal fun bindIfPossible(adapter: LuxComponentAdapter) {
    if (adapter.isBound) return
    val connection = connections.firstOrNull { it.lifetime.isAlive } ?: return
    adapter.bindTo(connection)
  }

  /** A client to mirror windows to while its lifetime lasts: the visible adapters not yet bound are bound to it. */
  internal fun connect(connection: LuxHostConnection) {
    connection.lifetime.bracketIfAlive({ connections.add(connection) }, { connections.remove(connection) }) ?: return
    adapters.values.filter { it.window.isVisible }.forEach { bindIfPossible(it) }
  }

  /** Connects each client's session for as long as it lasts. */
  class SessionListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) =
      getInstance().connect(LuxHostConnection(appSession, lifetime))
  }
}
