package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rdserver.SplitBackendBundle

/** Creates the port-forwarding tab's row for a port the client forwards. */
internal object ForwardPortUiDataFactory {
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData =
    if (isPerClientReversedForwardedPort(port.configuration)) ReverseForwardedPortUiData(lifetime, port)
    else DirectForwardedPortUiData(lifetime, port)
}

/** A backend port forwarded to the client: the target is the backend's (remote) port, the counterpart the client's. */
internal class DirectForwardedPortUiData(lifetime: Lifetime, port: ForwardedPort?) : ForwardedPortUiData(lifetime, port) {
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = SplitBackendBundle.message("port.forwarding.remote.port")
  override val targetPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val counterpartPortPrefix: String get() = SplitBackendBundle.message("port.forwarding.local.port")
  override val counterpartPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)
  override fun onReset(forwardedPort: ForwardedPort) {
    counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber?.toString() ?: "")
  }
}

/** A client port forwarded to the backend: the target is the client's (local) port, the counterpart the backend's. */
internal class ReverseForwardedPortUiData(lifetime: Lifetime, port: ForwardedPort?) : ForwardedPortUiData(lifetime, port) {
  override val name: String get() = nameProperty.value
  override val targetPortPrefix: String get() = SplitBackendBundle.message("port.forwarding.local.port")
  override val targetPortValueProperty: IProperty<String> get() = localPortValueProperty
  override val counterpartPortPrefix: String get() = SplitBackendBundle.message("port.forwarding.remote.port")
  override val counterpartPortValueProperty: IProperty<String> get() = remotePortValueProperty
  override val isReadOnly: Boolean get() = isReadOnlyProperty.value
  override fun getTargetPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = localPortUrl
  override fun getCounterpartPortControl(localPortUrl: BeGrid, remotePortTextBox: BeTextBox): BeControl = remotePortTextBox
  override val portToForwardOrNull: Int? get() = getValidPortNumberOrNull(targetPortValueProperty.value)
  override val preferedServerSocketPortNumberOrNull: Int? get() = getValidPortNumberOrNull(counterpartPortValueProperty.value)
  override fun onReset(forwardedPort: ForwardedPort) {
    counterpartPortValueProperty.set(forwardedPort.counterpartPortNumber?.toString() ?: "")
  }
}
