package com.jetbrains.thinclient.util.managedCache

import kotlinx.coroutines.sync.withLock

// Clears the cache when a (debounced) low-memory clear request arrives.
internal class InMemoryPersistentManagedCacheClosure1x2<K, V>(
  private val cache: InMemoryPersistentManagedCache<K, V>,
) : suspend (Unit) -> Unit {
  override suspend fun invoke(request: Unit) {
    cache.lock.withLock {
      cache.map.clear()
    }
  }
}
