// Stand-in for the IntelliJ Platform's ContainerUtil (host API): concurrent collections.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

object ContainerUtil {
  @JvmStatic
  fun <T> createConcurrentList(): MutableList<T> = CopyOnWriteArrayList()

  @JvmStatic
  fun <T> find(items: Iterable<T>, condition: (T) -> Boolean): T? = items.firstOrNull(condition)

  @JvmStatic
  fun <T> exists(items: Iterable<T>, condition: (T) -> Boolean): Boolean = items.any(condition)

  @JvmStatic
  fun <T> filter(items: Collection<T>, condition: (T) -> Boolean): List<T> = items.filter(condition)

  @JvmStatic
  fun <T, V> map(items: Collection<T>, mapping: (T) -> V): List<V> = items.map(mapping)
}
