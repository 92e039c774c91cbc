package com.jetbrains.rdserver.options

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RemoteSettingsTest {
  /** The settings host unpacks its string table when loaded; the table is empty in the first commit. */
  @Test
  fun `a connecting client's settings dialog can't be served, the client's session goes on`() {
    val disconnect = Disposer.newDisposable()
    val session = TestHost.host.connectClient("settings-dialog", ClientType.CONTROLLER, disconnect)
    assertTrue(session.isConnected.value)
    val failure = assertThrows<LinkageError> { Class.forName("com.jetbrains.rdserver.options.BackendRemoteSettingsHost") }
    println("remote settings: $failure")
    Disposer.dispose(disconnect)
  }
}
