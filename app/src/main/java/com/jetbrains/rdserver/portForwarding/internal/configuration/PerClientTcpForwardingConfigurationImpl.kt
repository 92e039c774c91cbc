package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAttributes
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** A backend port forwarded to one client, preferably onto [PortAttributes.preferredPortNumber] there. */
class PerClientTcpForwardingConfigurationImpl(
  override val attributes: PortAttributes,
  override val type: PortType = PortType.TCP,
) : PortConfiguration.PerClientTcpForwarding
