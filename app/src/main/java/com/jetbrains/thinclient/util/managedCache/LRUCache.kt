package com.jetbrains.thinclient.util.managedCache

// Map bounded to [maxSize] entries; the least recently used entry goes first when it overflows.
internal class LRUCache<K, V>(private val maxSize: Int = DEFAULT_MAX_SIZE) {
  private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
  }

  operator fun get(key: K): V? = map[key]

  fun put(key: K, value: V): V? = map.put(key, value)

  fun remove(key: K): V? = map.remove(key)

  fun clear() = map.clear()

  val size: Int get() = map.size

  // A snapshot, safe to read after the caller's lock is released.
  fun entrySet(): Set<Map.Entry<K, V>> = map.entries.mapTo(LinkedHashSet()) { java.util.AbstractMap.SimpleImmutableEntry(it) }

  companion object {
    const val DEFAULT_MAX_SIZE = 1024
  }
}
