// Stand-in for JetBrains rd's map helper (outside code): an entry present for a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IMutableViewableMap

/** Puts [value] under [key] while [lifetime] lasts; on termination the entry goes if it is still [value]. */
fun <K : Any, V : Any> IMutableViewableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  lifetime.bracketIfAlive({ put(key, value) }, { if (this[key] === value) remove(key) })
}
