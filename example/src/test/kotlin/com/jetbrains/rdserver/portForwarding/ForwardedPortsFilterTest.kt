package com.jetbrains.rdserver.portForwarding

import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAttributes
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortImpl
import com.jetbrains.rdserver.portForwarding.internal.ForwardedPortsFilter
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ForwardedPortsFilterTest {
  /** The filters ask PortForwardingManagerImpl for its opaque keys; that class's string table is empty, so it fails to load. */
  @Test
  fun `filtering forwarded ports fails when PortForwardingManagerImpl is loaded`() {
    val ports = listOf(
      ForwardedPortImpl.create(8080, setOf("web"), PortConfiguration.GlobalTcpForwarding(), PortPresentation("web")),
      ForwardedPortImpl.create(5432, emptySet(), PerClientTcpReversedForwardingConfigurationImpl(PortAttributes(15432)), PortPresentation("db")),
    )
    val failure = assertThrows<LinkageError> { ForwardedPortsFilter.filterBackendForwardedPorts(ports, 8080) }
    println("filterBackendForwardedPorts(8080): $failure")
    assertThrows<LinkageError> { ForwardedPortsFilter.filterFrontendForwardedPorts(ports, 5432) }
  }
}
