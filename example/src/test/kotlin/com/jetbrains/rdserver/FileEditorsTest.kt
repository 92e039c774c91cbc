package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.FileEditorCompositeModel
import com.jetbrains.rd.ide.model.OpenWithFocusRequest
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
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

  private fun guestSession(name: String) = openTestProject(name).let { project ->
    TestHost.host.connectClient("$name-guest", ClientType.GUEST, clients, project)
    ClientSessionsManager.getProjectSession(project, ClientId("$name-guest"))!!
  }

  @Test
  fun `an editor opened for a client gets an id, a model and is asked to open on the client`() {
    val session = guestSession("editors")
    val host = BackendFileEditorHost.getInstance(session)
    val editor = TestFileEditor("App.kt")
    val lifetime = LifetimeDefinition()

    val created = runBlocking { host.createEditorModelAsync(this, editor.file, FileEditorWithProvider(editor, TestEditorProvider), lifetime).await() }
    val composite = FileEditorCompositeModel(editor.file.url).apply { editors.add(created) }
    runBlocking { host.requestEditorOpeningOnClientAsync(this, composite, OpenWithFocusRequest(true, created.id)).join() }

    assertEquals("text-editor", created.model.editorTypeId)
    assertSame(editor, host.getEditor(created.id))
    assertEquals(ClientId("editors-guest"), ClientFileEditorManager.getClientId(editor))
    assertSame(created.model, BackendFileEditorHost.getSynchronizer(editor)!!.model)
    assertEquals(OpenWithFocusRequest(true, created.id), composite.openWithFocus.value)

    lifetime.terminate()
    assertNull(host.getEditor(created.id))
    assertNull(BackendFileEditorHost.getSynchronizer(editor))
  }

  @Test
  fun `a guest's selection waits for its composite to become available`() {
    val manager = GuestFileEditorManager.getInstance(guestSession("selection"))
    val editor = TestFileEditor("Readme.md")
    val composite = EditorComposite(editor.file.name)

    assertNull(runBlocking { manager.selection.first() })
    manager.selectComposite(composite)
    composite.setEditors(listOf(FileEditorWithProvider(editor, TestEditorProvider)))
    assertEquals(SelectionState(composite, FileEditorWithProvider(editor, TestEditorProvider)), runBlocking { manager.selection.first() })
  }
}
