package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Persists the project's reverse forwarded ports. */
class PerProjectReversePortForwardingPersistentComponent(project: Project, scope: CoroutineScope) :
  PerProjectPortForwardingPersistentComponentBase<ReverseForwardedPortInfo>(project, scope) {

  override fun portNumber(portInfo: ReverseForwardedPortInfo) = portInfo.clientPort

  override fun persistPortInternal(portInfo: ReverseForwardedPortInfo): Job =
    scope.launch(block = PerProjectReversePortForwardingPersistentComponentPersistPortInternalClosure2(portInfo))

  override fun reloadPortsInternal(added: List<ReverseForwardedPortInfo>, removed: List<ReverseForwardedPortInfo>): Job =
    scope.launch {
      val removePorts = PerProjectReversePortForwardingPersistentComponentReloadPortsInternalRemovePortsClosure()
      removed.forEach { removePorts(it) }
      val addPorts = PerProjectReversePortForwardingPersistentComponentReloadPortsInternalAddPortsClosure()
      added.forEach { addPorts(it) }
    }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PerProjectReversePortForwardingPersistentComponent = project.service()
  }
}
