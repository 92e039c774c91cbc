package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData

/** The rows of the port-forwarding tab, by kind; kept in step with the client's ports by its updater. */
class PortForwardingTabState {
  internal val directForwardPorts: MutableList<ForwardedPortUiData> = ArrayList()
  internal val reverseForwardPorts: MutableList<ForwardedPortUiData> = ArrayList()
  internal val exposedPorts: MutableList<ForwardedPortUiData> = ArrayList()

  /** True while the tab saves its rows; ports added meanwhile are the tab's own. */
  @Volatile
  var isSaving: Boolean = false

  internal fun addForwardedPort(portInfo: ForwardedPortUiData) {
    rowsFor(portInfo).add(portInfo)
  }

  internal fun removeForwardedPort(portInfo: ForwardedPortUiData) {
    rowsFor(portInfo).remove(portInfo)
  }

  /** The listener that keeps this state in step with a client's ports while [lifetime] lasts. */
  fun createUpdater(lifetime: Lifetime): PerClientPortListener = PortForwardingTabStateUpdater(lifetime, this)

  private fun rowsFor(portInfo: ForwardedPortUiData): MutableList<ForwardedPortUiData> {
    val configuration = portInfo.forwardedPortProperty.value?.configuration ?: return directForwardPorts
    return when {
      isPerClientReversedForwardedPort(configuration) -> reverseForwardPorts
      isExposedPort(configuration) -> exposedPorts
      else -> directForwardPorts
    }
  }
}
