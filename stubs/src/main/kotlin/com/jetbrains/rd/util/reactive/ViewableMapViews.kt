// Stand-in for JetBrains rd's viewable-map helpers (outside code): per-entry lifetimes (view) and mirroring (flowInto).
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

internal fun <K : Any, V : Any> viewEntries(map: IViewableMap<K, V>, lifetime: Lifetime, handler: (Lifetime, Map.Entry<K, V>) -> Unit) {
  val entryLifetimes = ConcurrentHashMap<K, LifetimeDefinition>()
  map.advise(lifetime) { event ->
    entryLifetimes.remove(event.key)?.terminate()
    val newValue = event.newValueOpt ?: return@advise
    val entryLifetime = lifetime.createNested()
    entryLifetimes[event.key] = entryLifetime
    handler(entryLifetime, java.util.AbstractMap.SimpleImmutableEntry(event.key, newValue))
  }
}

/** Keeps [target] holding [transform] of each entry of this map while [lifetime] lasts. */
fun <K : Any, V : Any, R : Any> IViewableMap<K, V>.flowInto(lifetime: Lifetime, target: MutableMap<K, R>, transform: (V) -> R) {
  view(lifetime) { entryLifetime, key, value ->
    val mapped = transform(value)
    target[key] = mapped
    entryLifetime.onTermination { target.remove(key, mapped) }
  }
}
