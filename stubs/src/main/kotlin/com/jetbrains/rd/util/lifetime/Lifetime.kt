// Stand-in for JetBrains rd's Lifetime (outside code that can't be had): nested lifetimes with
// termination actions run in reverse order, once.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

enum class LifetimeStatus { Alive, Terminating, Terminated }

open class Lifetime internal constructor(eternal: Boolean) {
  companion object {
    @JvmStatic
    val Eternal: Lifetime = Lifetime(true)

    @JvmStatic
    val Terminated: Lifetime = LifetimeDefinition().apply { terminate() }
  }

  private val isEternal = eternal
  private val actions = ArrayList<() -> Unit>()

  @Volatile
  var status: LifetimeStatus = LifetimeStatus.Alive
    private set

  /** Runs [action] when this lifetime ends; at once if it has already ended. */
  fun onTermination(action: () -> Unit) {
    if (!onTerminationIfAlive(action)) action()
  }

  fun onTermination(disposable: com.intellij.openapi.Disposable) = onTermination { disposable.dispose() }

  fun onTermination(closeable: AutoCloseable) = onTermination { closeable.close() }

  /** Adds [action] if this lifetime is alive; returns whether it was added. */
  fun onTerminationIfAlive(action: () -> Unit): Boolean {
    if (isEternal) return true
    synchronized(actions) {
      if (status != LifetimeStatus.Alive) return false
      actions.add(action)
      return true
    }
  }

  /** Runs [opening] and registers [closing] for its result, if this lifetime is alive. */
  fun <T> bracketIfAlive(opening: () -> T, closing: (T) -> Unit): T? {
    if (status != LifetimeStatus.Alive) return null
    val result = opening()
    if (!onTerminationIfAlive { closing(result) }) {
      closing(result)
    }
    return result
  }

  fun <T> executeIfAlive(action: () -> T): T? = if (status == LifetimeStatus.Alive) action() else null

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  fun createNested(atomicAction: (LifetimeDefinition) -> Unit): LifetimeDefinition =
    createNested().also { atomicAction(it) }

  /** A coroutine scope cancelled when this lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  protected fun doTerminate() {
    if (isEternal) return
    val toRun = synchronized(actions) {
      if (status != LifetimeStatus.Alive) return
      status = LifetimeStatus.Terminating
      actions.toList().also { actions.clear() }
    }
    for (action in toRun.asReversed()) {
      try {
        action()
      }
      catch (e: Throwable) {
        com.intellij.openapi.diagnostic.Logger.getInstance(Lifetime::class.java).error(e)
      }
    }
    status = LifetimeStatus.Terminated
  }
}

open class LifetimeDefinition() : Lifetime(false) {
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate(supportsTerminationUnderExecuting: Boolean = false): Boolean {
    val wasAlive = status == LifetimeStatus.Alive
    doTerminate()
    return wasAlive
  }
}

val Lifetime.isAlive: Boolean get() = status == LifetimeStatus.Alive

val Lifetime.isNotAlive: Boolean get() = !isAlive

/** A lifetime that ends when either of the two ends. */
fun Lifetime.intersect(other: Lifetime): Lifetime {
  val result = LifetimeDefinition()
  this.onTermination { result.terminate() }
  other.onTermination { result.terminate() }
  return result
}
