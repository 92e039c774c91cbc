package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.externalSystem.autoimport.ExternalSystemProjectNotificationAware
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.editorHostModel
import com.jetbrains.rd.ide.model.externalSystemNotificationModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.getProtocolModel
import com.jetbrains.rdserver.editors.BackendEditorHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class EditorsAndNotificationsTest {
  private val clients = Disposer.newDisposable("clients")

  private class TestEditor(override val project: Project?) : UserDataHolderBase(), Editor

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a reconnecting client learns which of its editors the backend still has`() {
    val client = TestHost.host.connectClient("editors-client", ClientType.CONTROLLER, clients)
    val host = BackendEditorHost.getInstance(client)
    val open = TestEditor(null)
    val closing = LifetimeDefinition()
    host.bindEditor(Lifetime.Eternal, TextControlId("main"), open)
    host.bindEditor(closing, TextControlId("scratch"), TestEditor(null))
    closing.terminate()

    val patch = runBlocking {
      client.protocol.editorHostModel.getEditorStates.startSuspending(Lifetime.Eternal,
        listOf(TextControlId("main"), TextControlId("scratch"), TextControlId("unknown")))
    }

    assertEquals(RdPatch(listOf(TextControlId("main")), listOf(TextControlId("scratch"), TextControlId("unknown"))), patch)
    assertEquals(TextControlId("main"), BackendEditorHost.textControlIdForSession(open, client))
    assertNull(BackendEditorHost.textControlIdForSession(TestEditor(null), client))
  }

  @Test
  fun `the load-build-changes notification is shown and hidden on the project's remote clients`() {
    val project = openTestProject("gradle")
    TestHost.host.connectClient("gradle-guest", ClientType.GUEST, clients, project)
    val model = ClientSessionsManager.getProjectSession(project, ClientId("gradle-guest"))!!.getProtocolModel().externalSystemNotificationModel
    val notification = ExternalSystemProjectNotificationAware.getInstance(project)

    notification.setNotificationVisible(true)
    awaitValue { model.isNotificationVisible.value }
    assertTrue(model.isNotificationVisible.value)

    notification.setNotificationVisible(false)
    awaitValue { !model.isNotificationVisible.value }
    assertFalse(model.isNotificationVisible.value)
  }

  private fun awaitValue(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < deadline) Thread.sleep(10)
  }
}
