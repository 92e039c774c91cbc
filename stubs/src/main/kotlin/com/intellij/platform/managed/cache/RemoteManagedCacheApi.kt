// Stand-in for the IntelliJ Platform's remote managed cache API (host API, backed by the backend):
// here the caches are kept in this process, one map per cache id.
package com.intellij.platform.managed.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class RemoteManagedCacheApi {
  companion object {
    private val instance = RemoteManagedCacheApi()

    @JvmStatic
    fun getInstance(): RemoteManagedCacheApi = instance
  }

  private val caches = ConcurrentHashMap<CacheId, ConcurrentHashMap<ByteBuffer, ByteArray>>()

  suspend fun createCacheAndProvideEntries(cacheId: CacheId, params: RemoteManagedCacheBuildParams): Flow<Pair<ByteArray, ByteArray>> =
    caches.computeIfAbsent(cacheId) { ConcurrentHashMap() }.entries.map { it.key.array() to it.value }.asFlow()

  suspend fun put(cacheId: CacheId, key: ByteArray, value: ByteArray?) {
    val cache = caches.computeIfAbsent(cacheId) { ConcurrentHashMap() }
    if (value == null) cache.remove(ByteBuffer.wrap(key)) else cache[ByteBuffer.wrap(key.copyOf())] = value
  }

  suspend fun get(cacheId: CacheId, key: ByteArray): ByteArray? = caches[cacheId]?.get(ByteBuffer.wrap(key))
}
