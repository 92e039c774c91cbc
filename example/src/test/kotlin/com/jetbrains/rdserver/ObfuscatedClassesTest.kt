package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.BackendAsyncActionHost
import com.jetbrains.rdserver.cef.BackendCefHost
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.connection.ClientSession2
import com.jetbrains.rdserver.connection.ConnectionManager
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.intellij.platform.split.connection.core.Wire
import com.jetbrains.rdserver.filters.BackendConsoleFilterHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

/** Obfuscated classes of the first commit have empty string tables: joined to their callers, they fail when loaded. */
class ObfuscatedClassesTest {
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `session start, server start, wire acceptance, JCEF routing, update-session dumps, log collection and console filters fail at load`() {
    val project = openTestProject("obfuscated")
    val client = TestHost.host.connectClient("obfuscated-guest", ClientType.GUEST, clients, project)
    val projectSession = ClientSessionsManager.getProjectSession(project, ClientId("obfuscated-guest")) as RemoteProjectSessionImpl

    assertThrows(LinkageError::class.java) {
      runBlocking { client.startProjectSession(this, projectSession, LifetimeDefinition()) }
    }
    assertThrows(LinkageError::class.java) { BackendCefHost.getInstance(client).router }
    assertThrows(LinkageError::class.java) {
      runBlocking { BackendAsyncActionHost.getInstance(client).expandWithUpdateSession(DefaultActionGroup(), "MainMenu") }
    }
    assertThrows(LinkageError::class.java) {
      runBlocking { projectSession.solution.getDiagnosticsHostModel().getLogsFromBackend.startSuspending(Unit) }
    }
    assertThrows(LinkageError::class.java) { projectSession.getService(BackendConsoleFilterHost::class.java) }
    assertThrows(LinkageError::class.java) { client.connectionHost.accept(Wire("relay", null), ClientSession2("Guest", "token"), true) }
    val server = object : r {
      override suspend fun y(lifetime: LifetimeDefinition): g = error("the server is not started: the timeout wrapper fails first")
    }
    assertThrows(LinkageError::class.java) {
      runBlocking { ConnectionManager().startServer(LifetimeDefinition(), TransportType.DIRECT, "direct", false, server) }
    }
  }
}
