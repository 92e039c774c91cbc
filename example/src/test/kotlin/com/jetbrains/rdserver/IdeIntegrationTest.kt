package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.RecentProjectsManager
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.codeWithMe.rpc.HostIdeInfoApi
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.getProtocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class IdeIntegrationTest {
  private val host = TestHost.host
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `the host product code comes from the running build`() {
    val api = runBlocking { HostIdeInfoApi.getInstance() }
    assertEquals("IU", runBlocking { api.getHostProductCode() })
    System.setProperty("idea.build", "GO-253.17")
    try {
      assertEquals("GO", runBlocking { api.getHostProductCode() })
    }
    finally {
      System.clearProperty("idea.build")
    }
  }

  @Test
  fun `reopened last projects ask the controller's client to focus the active one`() {
    val project = openTestProject("reopened")
    val controller = host.connectClient("lp-controller", ClientType.CONTROLLER, clients, project)

    host.application.messageBus.syncPublisher(RecentProjectsManager.LAST_PROJECTS_TOPIC).lastProjectsReopened(project)

    assertEquals(project.getRdProjectId(), controller.protocol.solutionModel.focusProjectWindow.value)
  }

  @Test
  fun `reopened last projects without a controller change nothing`() {
    val project = openTestProject("reopened-alone")
    val guest = host.connectClient("lp-guest", ClientType.GUEST, clients, project)

    host.application.messageBus.syncPublisher(RecentProjectsManager.LAST_PROJECTS_TOPIC).lastProjectsReopened(project)

    assertNull(guest.protocol.solutionModel.focusProjectWindow.value)
  }

  @Test
  fun `focusing a project window goes to the client that asks, or to the local frame`() {
    val project = openTestProject("focus")
    host.connectClient("focus-guest", ClientType.GUEST, clients, project)
    val service = ProjectUtilService.getInstance(project)
    val remoteModel = ClientSessionsManager.getProjectSession(project, ClientId("focus-guest"))!!.getProtocolModel().projectViewModel
    val fired = ArrayList<Boolean>()
    remoteModel.focusProjectWindow.advise(LifetimeDefinition()) { fired.add(it) }

    ClientId.withClientId(ClientId("focus-guest")) { service.focusProjectWindow(true) }
    assertEquals(listOf(true), fired)
    assertNull(service.lastFocusRequest)

    service.focusProjectWindow(false)
    assertEquals(listOf(true), fired)
    assertEquals(false, service.lastFocusRequest)
  }
}
