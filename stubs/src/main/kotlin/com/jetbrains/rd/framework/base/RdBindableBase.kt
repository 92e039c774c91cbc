// Stand-in for JetBrains rd's RdBindableBase (outside code): a model node holding named extension models.
package com.jetbrains.rd.framework.base

import java.util.concurrent.ConcurrentHashMap

open class RdBindableBase {
  private val extensions = ConcurrentHashMap<String, Any>()

  /** The extension registered under [name], created by [create] the first time it is asked for. */
  @Suppress("UNCHECKED_CAST")
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T = extensions.computeIfAbsent(name) { create() } as T
}
