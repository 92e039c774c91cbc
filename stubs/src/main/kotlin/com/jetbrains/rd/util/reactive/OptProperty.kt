// Stand-in for JetBrains rd's optional property (outside code): a property that may have no value yet.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
}

interface IOptProperty<T : Any> : IOptPropertyView<T> {
  fun set(value: T)
}

/** Advising gets the value if there is one, then each change. */
class OptProperty<T : Any>(initial: T? = null) : IOptProperty<T> {
  private val changes = Signal<T>()

  @Volatile
  override var valueOrNull: T? = initial
    private set

  override fun set(value: T) {
    if (value == valueOrNull) return
    valueOrNull = value
    changes.fire(value)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { }) return
    changes.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
