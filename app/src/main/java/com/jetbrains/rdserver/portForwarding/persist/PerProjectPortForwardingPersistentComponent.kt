package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Persists the project's direct forwarded ports. */
class PerProjectPortForwardingPersistentComponent(project: Project, scope: CoroutineScope) :
  PerProjectPortForwardingPersistentComponentBase<ForwardedPortInfo>(project, scope) {

  override fun portNumber(portInfo: ForwardedPortInfo) = portInfo.hostPort

  override fun persistPortInternal(portInfo: ForwardedPortInfo): Job =
    scope.launch { PersistPortInternalCoroutine(portInfo)(this) }

  override fun reloadPortsInternal(added: List<ForwardedPortInfo>, removed: List<ForwardedPortInfo>): Job =
    scope.launch {
      val removePorts = ReloadPortsRemovePortsCoroutine()
      removed.forEach { removePorts(it) }
      val addPorts = ReloadPortsAddPortsCoroutine()
      added.forEach { addPorts(it) }
    }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): PerProjectPortForwardingPersistentComponent = project.service()
  }
}
