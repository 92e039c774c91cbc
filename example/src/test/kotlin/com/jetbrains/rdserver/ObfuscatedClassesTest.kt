package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefQuery
import com.jetbrains.rd.ide.model.cefModel
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.filters.BackendConsoleFilterHost
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.unattendedHost.connection.UnattendedModeManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Obfuscated classes of the first commit have empty string tables: joined to their callers, they fail when loaded. */
class ObfuscatedClassesTest {
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  private fun loading(name: String) = Class.forName("com.jetbrains.rdserver.$name", true, javaClass.classLoader)

  @Test
  fun `session start, server start, wire acceptance, JCEF routing, log collection and console filters fail at load`() {
    val project = openTestProject("obfuscated")
    // the client's project session is started (SessionStarter fails, logged); the client's session goes on
    val client = TestHost.host.connectClient("obfuscated-guest", ClientType.GUEST, clients, project)
    val projectSession = ClientSessionsManager.getProjectSession(project, ClientId("obfuscated-guest")) as RemoteProjectSessionImpl
    assertTrue(client.isConnected.value)
    assertThrows(LinkageError::class.java) { loading("connection.SessionStarter") }

    val browser = RdCefBrowser(7).also { client.protocol.cefModel.browsers[7] = it }
    assertThrows(LinkageError::class.java) {
      runBlocking { browser.query.startSuspending(RdCefQuery(1, "ping", false, RdCefFrame("main", null, true))) }
    }
    assertThrows(LinkageError::class.java) {
      runBlocking { projectSession.solution.getDiagnosticsHostModel().getLogsFromBackend.startSuspending(Unit) }
    }
    assertThrows(LinkageError::class.java) { projectSession.getService(BackendConsoleFilterHost::class.java) }

    // the backend listens, and starts its server (TracedTimeoutLambda fails, logged) that would take the wires
    val unattended = UnattendedModeManagerImpl.getInstance()
    unattended.initUnattendedMode(null, FixedPort(0))
    assertTrue(unattended.serverSocket!!.isBound)
    assertThrows(LinkageError::class.java) { loading("connection.TracedTimeoutLambda") }
    assertThrows(LinkageError::class.java) { loading("connection2.ConnectionAcceptor") }
  }
}
