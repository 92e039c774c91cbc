package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.guest.ConnectionService
import com.intellij.cwm.guest.GuestSessionService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.ClientServerReport
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.getGuestModel
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.session.HostSession
import com.jetbrains.thinclient.waitUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class GuestModelTest {
  @Test
  fun `a guest's session starts its client model (the reflection runtime fails to load) and takes in the client servers it reports`() {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("guest-model"))
    val disconnect = Disposer.newDisposable()
    try {
      host.connectClient("guest-model", ClientType.GUEST, disconnect, project)
      val projectSession = ClientSessionsManager.getProjectSession(project, ClientId("guest-model")) as RemoteProjectSessionImpl
      val session = projectSession.appSession.getService(HostSession::class.java)
      val service = projectSession.getService(GuestSessionService::class.java)
      val connection = project.service<ConnectionService>()
      waitUntil { session.isClientModelServerStarted }
      assertEquals(false, connection.isClientModelStarted.value) // ModelStartupCoroutine failed loading ArgPacker

      val user = RdUserModel(RdUserId("guest-model"), "Guest", 3)
      val reports = projectSession.solution.getGuestModel().clientServer
      reports.fire(ClientServerReport(7, "localhost", 5990, user, "secret")) // no port in the proxy address: refused
      reports.fire(ClientServerReport(1, "localhost:5990", 5990, user, "secret"))
      waitUntil { service.clientServerInfo?.clientServerId == 1L }
      reports.fire(ClientServerReport(2, "127.0.0.1:5991", 5991, user, "other"))
      waitUntil { service.clientServerInfo?.clientServerId == 2L }
      assertEquals(listOf("localhost:5990", "127.0.0.1:5991", null), listOf(1L, 2L, 7L).map(session::proxyInfo))
      assertEquals(5991, service.clientServerInfo!!.tnsPort)
      assertEquals(ConnectionService.ClientModelState.INITIALIZED, connection.clientModelState.value)
    }
    finally {
      Disposer.dispose(disconnect)
    }
  }
}
