package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.components.service

/** Keeps the forwarded ports between sessions, one entry per port number and direction. */
class PortForwardingPersistentManager {
  private val directPorts = LinkedHashMap<Int, ForwardedPortInfo>()
  private val reversePorts = LinkedHashMap<Int, ReverseForwardedPortInfo>()

  val savedDirectPorts: List<ForwardedPortInfo>
    get() = synchronized(this) { directPorts.values.toList() }

  val savedReversePorts: List<ReverseForwardedPortInfo>
    get() = synchronized(this) { reversePorts.values.toList() }

  fun saveDirectPort(info: ForwardedPortInfo) = synchronized(this) { directPorts[info.hostPort] = info }

  fun removeDirectPort(info: ForwardedPortInfo) = synchronized(this) { directPorts.remove(info.hostPort) != null }

  fun saveReversePort(info: ReverseForwardedPortInfo) = synchronized(this) { reversePorts[info.clientPort] = info }

  fun removeReversePort(info: ReverseForwardedPortInfo) = synchronized(this) { reversePorts.remove(info.clientPort) != null }

  companion object {
    @JvmStatic
    fun getInstance(): PortForwardingPersistentManager = service()
  }
}
