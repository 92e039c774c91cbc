// Stand-in for rd's generated Solution model (outside code): a project's protocol model; the models of the
// features are its extensions, created on first use.
package com.jetbrains.rd.ide.model

import java.util.concurrent.ConcurrentHashMap

class Solution(val name: String) {
  private val extensions = ConcurrentHashMap<String, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T = extensions.computeIfAbsent(name) { create() } as T
}
