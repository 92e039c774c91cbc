package com.jetbrains.thinclient.util

import com.intellij.openapi.project.Project
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope

// A project's cache on the thin client: kept in memory here and persisted by the backend.
class ThinClientManagedCacheFactory {
  fun <K, V> createCache(
    project: Project,
    name: String,
    serDeVersion: Int,
    keyExternalizer: DataExternalizer<K>,
    valueExternalizer: DataExternalizer<V>,
    coroutineScope: CoroutineScope,
  ): ManagedCache<K, V> = LocalRemoteCache(
    InMemoryPersistentManagedCache(coroutineScope),
    RemoteCache(name, serDeVersion, coroutineScope, project),
    keyExternalizer,
    valueExternalizer,
    coroutineScope,
  )
}
