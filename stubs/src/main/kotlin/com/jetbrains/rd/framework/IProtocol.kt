// Stand-in for JetBrains rd's IProtocol (outside code): one connection's model root; models are its extensions.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

interface IProtocol {
  val name: String
  val lifetime: Lifetime
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T
}

/** An in-process protocol: models set on one side are seen by whoever holds the same instance. */
class Protocol(override val name: String, override val lifetime: Lifetime) : IProtocol {
  private val extensions = ConcurrentHashMap<String, Any>()

  @Suppress("UNCHECKED_CAST")
  override fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T = extensions.computeIfAbsent(name) { create() } as T

  override fun toString() = "Protocol($name)"
}
