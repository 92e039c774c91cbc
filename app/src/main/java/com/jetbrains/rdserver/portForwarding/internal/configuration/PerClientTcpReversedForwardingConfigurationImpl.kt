package com.jetbrains.rdserver.portForwarding.internal.configuration

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAttributes
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortType

/** A client port forwarded back to the backend, preferably onto [PortAttributes.preferredPortNumber] here. */
class PerClientTcpReversedForwardingConfigurationImpl(
  override val attributes: PortAttributes,
  override val type: PortType = PortType.TCP,
) : PortConfiguration.PerClientTcpReversedForwarding
