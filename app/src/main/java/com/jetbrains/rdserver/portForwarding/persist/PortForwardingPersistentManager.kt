package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.components.service
import com.intellij.platform.project.ProjectId

/** Keeps the forwarded ports between sessions, one entry per project, port number and direction. */
class PortForwardingPersistentManager {
  private val directPorts = LinkedHashMap<Pair<ProjectId, Int>, ForwardedPortInfo>()
  private val reversePorts = LinkedHashMap<Pair<ProjectId, Int>, ReverseForwardedPortInfo>()

  val savedDirectPorts: List<ForwardedPortInfo>
    get() = synchronized(this) { directPorts.values.toList() }

  val savedReversePorts: List<ReverseForwardedPortInfo>
    get() = synchronized(this) { reversePorts.values.toList() }

  fun saveDirectPort(info: ForwardedPortInfo) = synchronized(this) { directPorts[info.projectId to info.hostPort] = info }

  fun removeDirectPort(info: ForwardedPortInfo) = synchronized(this) { directPorts.remove(info.projectId to info.hostPort) != null }

  fun saveReversePort(info: ReverseForwardedPortInfo) = synchronized(this) { reversePorts[info.projectId to info.clientPort] = info }

  fun removeReversePort(info: ReverseForwardedPortInfo) = synchronized(this) { reversePorts.remove(info.projectId to info.clientPort) != null }

  companion object {
    @JvmStatic
    fun getInstance(): PortForwardingPersistentManager = service()
  }
}
