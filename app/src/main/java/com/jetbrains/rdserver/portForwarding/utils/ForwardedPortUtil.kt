package com.jetbrains.rdserver.portForwarding.utils

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration

object ForwardedPortUtil {
  /** A TCP port that code forwarded for its own use (it labels its ports), not one the user added in the tab. */
  fun isNonUserTcpPort(port: ForwardedPort): Boolean = port.configuration is PortConfiguration.TcpForwarding && port.labels.isNotEmpty()
}
