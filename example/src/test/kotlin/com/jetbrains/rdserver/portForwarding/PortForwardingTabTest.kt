package com.jetbrains.rdserver.portForwarding

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.PortForwardingTabState
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class PortForwardingTabTest {
  /** The tab's updater unpacks its string table when loaded; the table is empty in the first commit. */
  @Test
  fun `the port-forwarding tab's updater fails when it is loaded`() {
    val lifetime = LifetimeDefinition()
    val failure = assertThrows<LinkageError> { PortForwardingTabState().createUpdater(lifetime) }
    println("createUpdater: $failure")
    lifetime.terminate()
  }
}
