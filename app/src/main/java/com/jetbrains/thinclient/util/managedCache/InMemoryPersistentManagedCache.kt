/*
 * An in-memory ManagedCache backed by an LRUCache, where get, put, remove and entries each hold
 * one Mutex while touching the map. Low-memory notifications become clear requests on a shared
 * flow. A coroutine in the given scope debounces these requests and passes them to a collector
 * built from this cache.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.job

internal class InMemoryPersistentManagedCache<K, V>(scope: CoroutineScope) : ManagedCache<K, V> {
  internal val map = LRUCache<K, V>()
  internal val lock = Mutex()
  /**
   * With replay 1 and DROP_OLDEST, tryEmit from the watcher callback never suspends or fails, and
   * a burst of requests collapses to the latest one.
   */
  private val clearRequests = MutableSharedFlow<Unit>(
    replay = 1,
    onBufferOverflow = BufferOverflow.DROP_OLDEST,
    extraBufferCapacity = 0
  )

  override suspend fun get(key: K): V? = lock.withLock { map[key] }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map.put(key, value)
    }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Only the snapshot of the entry set is taken under the lock; the pairs are built afterwards.
    return lock.withLock {
      map.entrySet()
    }.map {
      it.key to it.value
    }.asFlow()
  }


  init {
    val lowMemoryWatcher = LowMemoryWatcher.register(
      { clearRequests.tryEmit(Unit) })

    scope.launch {
      // A request is handled only after 100 ms without a newer one, and collectLatest cancels any
      // handling still running when a newer request arrives.
      clearRequests.debounce(100).collectLatest(InMemoryPersistentManagedCacheClosure1x2(this@InMemoryPersistentManagedCache))
    }

    // Stopping the watcher when the scope's job completes keeps the low-memory callback from
    // outliving the collector.
    scope.coroutineContext.job.invokeOnCompletion {
      lowMemoryWatcher.stop()
    }
  }
}
