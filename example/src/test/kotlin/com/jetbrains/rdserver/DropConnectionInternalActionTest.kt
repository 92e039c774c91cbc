package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rdserver.core.isConnected
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DropConnectionInternalActionTest {
  private val host = TestHost.host
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() {
    Disposer.dispose(clients)
    host.application.isInternal = false
  }

  @Test
  fun `in internal mode the action drops the transports of every remote client`() {
    host.application.isInternal = true
    val controller = host.connectClient("drop-controller", ClientType.CONTROLLER, clients)
    val guest = host.connectClient("drop-guest", ClientType.GUEST, clients)

    val presentation = host.performAction("DropConnectionInternalAction")

    assertTrue(presentation.isVisible)
    assertFalse(controller.isConnected.value)
    assertFalse(guest.isConnected.value)
  }

  @Test
  fun `outside internal mode the action is hidden and drops nothing`() {
    val guest = host.connectClient("kept-guest", ClientType.GUEST, clients)

    val presentation = host.performAction("DropConnectionInternalAction")

    assertFalse(presentation.isVisible)
    assertTrue(guest.isConnected.value)
  }

  @Test
  fun `with no connected remote client the action is hidden even in internal mode`() {
    host.application.isInternal = true
    assertFalse(host.performAction("DropConnectionInternalAction").isVisible)
  }
}
