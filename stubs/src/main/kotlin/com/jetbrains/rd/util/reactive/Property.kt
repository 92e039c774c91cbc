// Stand-in for JetBrains rd's reactive signals and properties (outside code that can't be had):
// advise for a lifetime, fire, set, and view the current value.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

interface ISignal<T> : ISource<T> {
  fun fire(value: T)
}

open class Signal<T> : ISignal<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  override fun fire(value: T) {
    handlers.forEach { it(value) }
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (lifetime.onTerminationIfAlive { handlers.remove(handler) }) handlers.add(handler)
  }
}

fun ISignal<Unit>.fire() = fire(Unit)

interface IPropertyView<out T> : ISource<T> {
  val value: T
  val change: ISource<T>
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(value: T) {
    this.value = value
  }
}

/** A value with change notifications; advising gets the current value first. */
open class Property<T>(initial: T) : IProperty<T> {
  private val changes = Signal<T>()
  override val change: ISource<T> get() = changes

  @Volatile
  private var current: T = initial

  override var value: T
    get() = current
    set(newValue) {
      if (newValue == current) return
      current = newValue
      changes.fire(newValue)
    }

  /** The current value, the way an optional property reads it. */
  val valueOrNull: T? get() = current

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.onTerminationIfAlive { }) return
    changes.advise(lifetime, handler)
    handler(current)
  }
}

fun <T> IPropertyView<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: com.jetbrains.rd.util.Maybe<T>, cur: T) -> Unit) {
  var prev: com.jetbrains.rd.util.Maybe<T> = com.jetbrains.rd.util.Maybe.None
  advise(lifetime) { cur ->
    handler(prev, cur)
    prev = com.jetbrains.rd.util.Maybe.Just(cur)
  }
}

fun IPropertyView<Boolean>.whenTrue(lifetime: Lifetime, action: (Lifetime) -> Unit) = viewWhen(lifetime, true, action)

fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) = viewWhen(lifetime, false, action)

private fun IPropertyView<Boolean>.viewWhen(lifetime: Lifetime, expected: Boolean, action: (Lifetime) -> Unit) {
  var nested: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { v ->
    nested?.terminate()
    nested = null
    if (v == expected) nested = lifetime.createNested().also(action)
  }
}

/** Calls [handler] with each value until it returns true. */
fun <T> ISource<T>.adviseUntil(lifetime: Lifetime, handler: (T) -> Boolean) {
  val nested = lifetime.createNested()
  advise(nested) { if (handler(it)) nested.terminate() }
}

fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) = adviseUntil(lifetime) { handler(it); true }

/** Copies every value of this property into [target] while [lifetime] lasts. */
fun <T> IPropertyView<T>.flowInto(lifetime: Lifetime, target: IProperty<in T>) = advise(lifetime) { target.set(it) }

/** Calls [handler] for each non-null value with a lifetime that ends when the value changes. */
fun <T : Any> IPropertyView<T?>.viewNotNull(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
  var nested: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { value ->
    nested?.terminate()
    nested = null
    if (value != null) handler(lifetime.createNested().also { nested = it }, value)
  }
}
