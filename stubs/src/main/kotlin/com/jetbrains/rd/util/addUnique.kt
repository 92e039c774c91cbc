// Stand-in for JetBrains rd's collection helper (outside code): an element present for a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap

/** Adds [value] while [lifetime] lasts; it must not be there already. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already there" }
  lifetime.bracketIfAlive({ add(value) }, { remove(value) })
}

/** Puts [value] under [key] while [lifetime] lasts; the key must not be there already. */
fun <K : Any, V : Any> IMutableViewableMap<K, V>.addUnique(lifetime: Lifetime, key: K, value: V) {
  require(key !in this) { "$key is already there" }
  lifetime.bracketIfAlive({ put(key, value) }, { remove(key) })
}
