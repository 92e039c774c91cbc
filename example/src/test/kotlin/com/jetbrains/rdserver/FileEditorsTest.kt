package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.OpenWithFocusRequest
import com.jetbrains.rd.ide.model.fileEditorHostModel
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.fileEditors.GuestFileEditorManager
import com.jetbrains.rdserver.fileEditors.SelectionState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class FileEditorsTest {
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a file a guest opens gets modelled editors, is opened on the client and becomes the guest's selection`() {
    val project = openTestProject("editors")
    TestHost.host.connectClient("editors-guest", ClientType.GUEST, clients, project)
    val session = ClientSessionsManager.getProjectSession(project, ClientId("editors-guest")) as RemoteProjectSessionImpl
    val editor = TestFileEditor("App.kt")

    val tab = openFileFor(session.clientId, project, editor)

    val composite = awaitNotNull { session.solution.fileEditorHostModel.composites[editor.file.url]?.takeIf { it.openWithFocus.value != null } }
    val created = composite.editors.single()
    val host = BackendFileEditorHost.getInstance(session)
    assertEquals("text-editor", created.model.editorTypeId)
    assertSame(editor, host.getEditor(created.id))
    assertEquals(ClientId("editors-guest"), ClientFileEditorManager.getClientId(editor))
    assertSame(created.model, BackendFileEditorHost.getSynchronizer(editor)!!.model)
    assertEquals(OpenWithFocusRequest(true, created.id), composite.openWithFocus.value)
    assertEquals(SelectionState(tab, FileEditorWithProvider(editor, TestEditorProvider)),
                 runBlocking { GuestFileEditorManager.getInstance(session).selection.first() })

    Disposer.dispose(editor)
    assertNull(host.getEditor(created.id))
    assertNull(BackendFileEditorHost.getSynchronizer(editor))
  }
}
