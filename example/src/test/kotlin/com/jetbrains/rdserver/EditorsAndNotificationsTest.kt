package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.externalSystem.autoimport.ExternalSystemProjectNotificationAware
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.editorHostModel
import com.jetbrains.rd.ide.model.externalSystemNotificationModel
import com.jetbrains.rd.ide.model.fileEditorHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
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

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a reconnecting client learns which of its editors the backend still has`() {
    val project = openTestProject("editor-states")
    val client = TestHost.host.connectClient("editors-client", ClientType.CONTROLLER, clients, project)
    val model = ClientSessionsManager.getProjectSession(project, client.clientId)!!.getProtocolModel().fileEditorHostModel
    val (main, scratch) = listOf(TestFileEditor("Main.kt"), TestFileEditor("Scratch.kt"))
    val (mainId, scratchId) = listOf(main, scratch).map { editor ->
      openFileFor(client.clientId, project, editor)
      TextControlId(awaitNotNull { model.composites[editor.file.url] }.editors.single().id.value)
    }
    Disposer.dispose(scratch)

    val patch = runBlocking {
      client.protocol.editorHostModel.getEditorStates.startSuspending(Lifetime.Eternal, listOf(mainId, scratchId, TextControlId("unknown")))
    }

    assertEquals(RdPatch(listOf(mainId), listOf(scratchId, TextControlId("unknown"))), patch)
    assertEquals(mainId, BackendEditorHost.textControlIdForSession(main.editor, client))
    assertNull(BackendEditorHost.textControlIdForSession(scratch.editor, client))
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
