package com.jetbrains.rdserver.portForwarding.persist

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Persists the ports a project forwards: each newly forwarded port is saved, and a reload with the ports the
 * project forwards now saves the new ones and removes those that are gone.
 */
abstract class PerProjectPortForwardingPersistentComponentBase<T : Any>(
  protected val project: Project,
  protected val scope: CoroutineScope,
) {
  private val knownPorts = LinkedHashMap<Int, T>()

  /** Saves one port the project has forwarded (in place of an earlier entry for the same port number). */
  fun persistPort(portInfo: T): Job {
    synchronized(knownPorts) { knownPorts[portNumber(portInfo)] = portInfo }
    return persistPortInternal(portInfo)
  }

  /** Brings the saved ports in line with [ports], the ports the project forwards now: new or changed ones are saved, gone ones removed. */
  fun reloadPorts(ports: Collection<T>): Job {
    val (added, removed) = synchronized(knownPorts) {
      val current = ports.associateBy { portNumber(it) }
      val removed = knownPorts.filterKeys { it !in current }.values.toList()
      val added = current.filter { (port, info) -> knownPorts[port] != info }.values.toList()
      knownPorts.clear()
      knownPorts.putAll(current)
      added to removed
    }
    return reloadPortsInternal(added, removed)
  }

  protected abstract fun portNumber(portInfo: T): Int

  protected abstract fun persistPortInternal(portInfo: T): Job

  protected abstract fun reloadPortsInternal(added: List<T>, removed: List<T>): Job

  companion object {
    private var actionTimestamps: Array<String>? = null

    @JvmStatic
    fun getActionTimestamps(): Array<String>? = actionTimestamps
  }
}
