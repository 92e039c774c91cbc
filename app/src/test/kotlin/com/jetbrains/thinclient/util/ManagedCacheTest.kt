package com.jetbrains.thinclient.util

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.DataExternalizer
import com.intellij.util.io.cache.ManagedCache
import com.jetbrains.thinclient.util.managedCache.InMemoryPersistentManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.io.DataInput
import java.io.DataOutput
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap

class ManagedCacheTest {
  private object StringExternalizer : DataExternalizer<String> {
    override fun save(out: DataOutput, value: String) = out.writeUTF(value)
    override fun read(input: DataInput): String = input.readUTF()
  }

  /** The backend's side of a byte cache, keyed by content. */
  private class BytesCache : ManagedCache<ByteArray, ByteArray> {
    val map = ConcurrentHashMap<ByteBuffer, ByteArray>()
    override suspend fun entries(): Flow<Pair<ByteArray, ByteArray>> = map.entries.map { it.key.array() to it.value }.asFlow()
    override suspend fun put(key: ByteArray, value: ByteArray) { map[ByteBuffer.wrap(key)] = value }
    override suspend fun get(key: ByteArray): ByteArray? = map[ByteBuffer.wrap(key)]
    override suspend fun remove(key: ByteArray) { map.remove(ByteBuffer.wrap(key)) }
  }

  private suspend fun <T> eventually(check: suspend () -> T, expected: T) = withTimeout(5000) {
    while (check() != expected) delay(10)
  }

  @Test
  fun `in-memory cache is cleared when memory runs low, and stops listening with its scope`() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    val cache = InMemoryPersistentManagedCache<String, Int>(scope)
    cache.put("a", 1)
    cache.put("b", 2)
    cache.remove("a")
    assertEquals(listOf("b" to 2), cache.entries().toList())
    delay(50) // the collector is subscribed
    LowMemoryWatcher.onLowMemorySignalReceived(true)
    eventually({ cache.entries().toList().size }, 0)

    scope.cancel()
    delay(50)
    cache.put("c", 3)
    LowMemoryWatcher.onLowMemorySignalReceived(true)
    delay(300)
    assertEquals(3, cache.get("c"))
  }

  @Test
  fun `a project's cache over the backend fails at load of the obfuscated remote part`() {
    val project = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(com.intellij.openapi.project.Project::class.java)) { _, m, _ ->
      if (m.name == "getBasePath" || m.name == "getName") "cached-project" else null
    } as com.intellij.openapi.project.Project
    val scope = CoroutineScope(SupervisorJob())
    val error = org.junit.jupiter.api.assertThrows<ExceptionInInitializerError> {
      ThinClientManagedCacheFactory().createCache(project, "symbols", 1, StringExternalizer, StringExternalizer, scope)
    }
    println("RemoteCache: ${error.cause}")
    scope.cancel()
  }

  @Test
  fun `local and remote cache write through, read back from the remote and start from its entries`() = runBlocking {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    try {
      val remote = BytesCache()
      val first = LocalRemoteCache(InMemoryPersistentManagedCache(scope), remote, StringExternalizer, StringExternalizer, scope)
      first.put("Main.kt", "class Main")
      first.put("Util.kt", "object Util")
      first.put("Gone.kt", "")
      first.remove("Gone.kt")
      assertEquals(2, remote.map.size)

      // a second frontend cache over the same remote sees its entries, first by lookup, then loaded locally
      val second = LocalRemoteCache(InMemoryPersistentManagedCache<String, String>(scope), remote, StringExternalizer, StringExternalizer, scope)
      assertEquals("object Util", second.get("Util.kt"))
      assertNull(second.get("Gone.kt"))
      eventually({ second.entries().toList().toSet() }, setOf("Main.kt" to "class Main", "Util.kt" to "object Util"))
    }
    finally {
      scope.cancel()
    }
  }
}
