// Stand-in for JetBrains rd's IProtocol (outside code): one connection's model root; models are its extensions.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.base.RdBindableBase
import com.jetbrains.rd.util.lifetime.Lifetime

interface IProtocol {
  val name: String
  val lifetime: Lifetime
  fun <T : Any> getOrCreateExtension(name: String, create: () -> T): T
}

/** An in-process protocol: models set on one side are seen by whoever holds the same instance. */
class Protocol(override val name: String, override val lifetime: Lifetime) : RdBindableBase(), IProtocol {
  override fun toString() = "Protocol($name)"
}
