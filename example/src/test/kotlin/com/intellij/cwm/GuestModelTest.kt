package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.guest.ConnectionService
import com.intellij.cwm.guest.GuestSessionService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.components.service
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rdserver.session.HostSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class GuestModelTest {
  @Test
  fun `the guest's client servers are taken in and the connection told, a malformed proxy address is refused`(): Unit = runBlocking {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("guest-model"))
    val disconnect = Disposer.newDisposable()
    try {
      host.connectClient("guest-model", ClientType.GUEST, disconnect, project)
      val projectSession = ClientSessionsManager.getProjectSession(project, ClientId("guest-model"))!!
      val service = projectSession.getService(GuestSessionService::class.java)
      val session = HostSession(projectSession.clientId)
      val user = RdUserModel(RdUserId("guest-model"), "Guest", 3)
      val connection = project.service<ConnectionService>()

      // mistakes: no port in the proxy address, a port out of range, no password
      for (refused in listOf(service.initClientModel(session, 7, "localhost", 5990, user, "secret"),
                             service.initClientModel(session, 8, "localhost:5990", 70000, user, "secret"),
                             service.initClientModel(session, 9, "localhost:5990", 5990, user, ""))) {
        refused.join()
        assertTrue(refused.isCancelled)
      }
      assertEquals(null, service.clientServerInfo)
      assertEquals(ConnectionService.ClientModelState.NOT_STARTED, connection.clientModelState.value)

      service.initClientModel(session, 1, "localhost:5990", 5990, user, "secret").join()
      service.initClientModel(session, 2, "127.0.0.1:5991", 5991, user, "other").join()
      assertEquals(listOf("localhost:5990", "127.0.0.1:5991", null), listOf(1L, 2L, 7L).map(session::proxyInfo))
      assertEquals(5991, service.clientServerInfo!!.tnsPort)
      assertEquals(2L, service.clientServerInfo!!.clientServerId)
      assertEquals(ConnectionService.ClientModelState.INITIALIZED, connection.clientModelState.value)
    }
    finally {
      Disposer.dispose(disconnect)
    }
  }

  @Test
  fun `the model server starts once, then the reflection runtime fails to load`(): Unit = runBlocking {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("guest-model-start"))
    val disconnect = Disposer.newDisposable()
    try {
      host.connectClient("guest-start", ClientType.GUEST, disconnect, project)
      val service = ClientSessionsManager.getProjectSession(project, ClientId("guest-start"))!!.getService(GuestSessionService::class.java)
      val session = HostSession(ClientId("guest-start"))
      val errors = mutableListOf<Throwable?>()
      repeat(2) {
        val job = service.startClientModel(session)
        job.invokeOnCompletion { errors += it }
        job.join()
      }
      assertTrue(session.isClientModelServerStarted)
      assertTrue(generateSequence(errors[0]) { it.cause }.any { it is ExceptionInInitializerError || it is NoClassDefFoundError }, "${errors[0]}")
      assertTrue(errors[1] is IllegalStateException, "${errors[1]}")
      assertEquals(false, project.service<ConnectionService>().isClientModelStarted.value)
    }
    finally {
      Disposer.dispose(disconnect)
    }
  }
}
