// Stand-in for rd's collection helper (outside code): an element held for a lifetime.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <T> MutableCollection<T>.addUnique(lifetime: Lifetime, value: T) {
  synchronized(this) {
    require(value !in this) { "$value is already added" }
    add(value)
  }
  lifetime.onTermination { synchronized(this) { remove(value) } }
}
