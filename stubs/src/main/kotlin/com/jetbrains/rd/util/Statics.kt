// Stand-in for JetBrains rd's Statics (outside code): process-wide replaceable singletons, one stack per type.
package com.jetbrains.rd.util

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

class Statics<T : Any> private constructor() {
  private val stack = ArrayDeque<T>()

  /** Makes [value] the current one until it is closed. */
  fun push(value: T): AutoCloseable {
    synchronized(stack) { stack.addLast(value) }
    return AutoCloseable { synchronized(stack) { stack.remove(value) } }
  }

  companion object {
    private val all = ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.computeIfAbsent(type) { Statics<T>() } as Statics<T>
  }
}
