// Stand-in for JetBrains rd's viewable map (outside code): a map whose puts and removals can be advised.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

interface IViewableMap<K : Any, V : Any> : Map<K, V>, ISource<IViewableMap.Event<K, V>> {
  /** Advises additions and removals of entries; a replaced value comes as a removal, then an addition. */
  fun adviseAddRemove(lifetime: Lifetime, handler: (AddRemove, K, V) -> Unit) {
    advise(lifetime) { event ->
      when (event) {
        is Event.Add -> handler(AddRemove.Add, event.key, event.newValue)
        is Event.Update -> {
          handler(AddRemove.Remove, event.key, event.oldValue)
          handler(AddRemove.Add, event.key, event.newValue)
        }
        is Event.Remove -> handler(AddRemove.Remove, event.key, event.oldValue)
      }
    }
  }

  /** Calls [handler] for each entry with a lifetime that ends when the entry is removed or replaced. */
  fun view(lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) = viewEntries(this, lifetime, handler)

  fun view(lifetime: Lifetime, handler: (Lifetime, K, V) -> Unit) =
    viewEntries(this, lifetime) { entryLifetime, entry -> handler(entryLifetime, entry.key, entry.value) }

  sealed class Event<K, V>(val key: K) {
    class Add<K, V>(key: K, val newValue: V) : Event<K, V>(key)
    class Update<K, V>(key: K, val oldValue: V, val newValue: V) : Event<K, V>(key)
    class Remove<K, V>(key: K, val oldValue: V) : Event<K, V>(key)

    /** The value after the event; null for a removal. */
    val newValueOpt: V?
      get() = when (this) {
        is Add -> newValue
        is Update -> newValue
        is Remove -> null
      }
  }
}

interface IMutableViewableMap<K : Any, V : Any> : MutableMap<K, V>, IViewableMap<K, V>

/** Advising replays the current entries as additions, then reports each change. */
class ViewableMap<K : Any, V : Any> : AbstractMutableMap<K, V>(), IMutableViewableMap<K, V> {
  private val storage = ConcurrentHashMap<K, V>()
  private val changes = Signal<IViewableMap.Event<K, V>>()

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = storage.entries

  override fun put(key: K, value: V): V? {
    val old = storage.put(key, value)
    when {
      old == null -> changes.fire(IViewableMap.Event.Add(key, value))
      old != value -> changes.fire(IViewableMap.Event.Update(key, old, value))
    }
    return old
  }

  override fun remove(key: K): V? {
    val old = storage.remove(key) ?: return null
    changes.fire(IViewableMap.Event.Remove(key, old))
    return old
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableMap.Event<K, V>) -> Unit) {
    if (!lifetime.onTerminationIfAlive { }) return
    storage.forEach { (k, v) -> handler(IViewableMap.Event.Add(k, v)) }
    changes.advise(lifetime, handler)
  }
}

enum class AddRemove { Add, Remove }

