package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.icons.AllIcons
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rdserver.SplitBackendBundle
import javax.swing.Icon

/** Where a row of the port-forwarding tab stands: forwarded, waiting for the other side's socket, or failed. */
sealed class PortForwardingStatus {
  object Success : PortForwardingStatus()

  object Pending : PortForwardingStatus() {
    val defaultIcon: Icon get() = AllIcons.General.BalloonError

    fun getMessage(port: ForwardedPort?): String =
      if (port == null) SplitBackendBundle.message("port.forwarding.pending.new")
      else SplitBackendBundle.message("port.forwarding.pending", port.targetPortNumber)
  }

  class Error(val reason: String) : PortForwardingStatus()
}

/** A row's status and the icon shown for it. */
class PortForwardingStatusProperty {
  val status: IProperty<PortForwardingStatus> = Property(PortForwardingStatus.Pending)
  val icon: IProperty<Icon> = Property(PortForwardingStatus.Pending.defaultIcon)
}

/** The columns of the backend control center's port-forwarding table. */
enum class PortForwardingBackendControlCenterColumns {
  STATUS, NAME, TARGET_PORT_PREFIX_TEXT, TARGET_PORT_VALUE, ARROW_TEXT, COUNTERPART_PORT_PREFIX_TEXT, COUNTERPART_PORT_VALUE
}
