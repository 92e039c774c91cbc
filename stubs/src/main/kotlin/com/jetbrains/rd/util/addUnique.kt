// Stand-in for JetBrains rd's collection helper (outside code): an element present for a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

/** Adds [value] while [lifetime] lasts; it must not be there already. */
fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  require(value !in this) { "$value is already there" }
  lifetime.bracketIfAlive({ add(value) }, { remove(value) })
}
