// Stand-in for rd's optional properties (outside code): a property that may have no value yet; advising starts
// with the value once there is one.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IOptPropertyView<out T : Any> : ISource<T> {
  val valueOrNull: T?
}

class OptProperty<T : Any> : IOptPropertyView<T> {
  private val changes = Signal<T>()

  @Volatile
  override var valueOrNull: T? = null
    private set

  fun set(newValue: T) {
    if (newValue == valueOrNull) return
    valueOrNull = newValue
    changes.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { }) return
    changes.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }
}

fun <T : Any> IOptPropertyView<T>.valueOrDefault(default: T): T = valueOrNull ?: default
