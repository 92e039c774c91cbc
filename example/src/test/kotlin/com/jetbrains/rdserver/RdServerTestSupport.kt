package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileEditorManagerEvent
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import com.intellij.openapi.extensions.ExtensionBean
import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.FileEditorModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.fileEditors.BackendFileEditorModelCreator
import java.nio.file.Files

/** A project opened by the test host in a fresh directory. */
fun openTestProject(name: String): Project {
  TestEditorProvider.registerModelCreator
  return TestHost.host.openProject(Files.createTempDirectory(name))
}

class TestVirtualFile(override val name: String, override val path: String = "/src/$name") : VirtualFile()

class TestFileEditor(fileName: String, path: String = "/src/$fileName") : UserDataHolderBase(), TextEditor {
  override val file: VirtualFile = TestVirtualFile(fileName, path)
  override val name: String get() = "Text"
  override val editor: Editor = object : UserDataHolderBase(), Editor { override val project: Project? = null }
  override fun dispose() {}
}

/** The IDE's part of opening a file in [editors] for [client]: the file's tab, then the file-editor events, as that client. */
fun openFileFor(client: ClientId, project: Project, vararg editors: FileEditor): EditorComposite {
  val file = editors.first().file!!
  val composite = EditorComposite(file.name)
  val manager = object : FileEditorManagerEx() {
    override val project = project
    override fun getComposite(file: VirtualFile) = composite
  }
  val withProviders = editors.map { FileEditorWithProvider(it, TestEditorProvider) }
  ClientId.withClientId(client) {
    val events = project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER)
    events.fileOpenedSync(manager, file, withProviders)
    composite.setEditors(withProviders)
    events.selectionChanged(FileEditorManagerEvent(manager, file, editors.first()))
  }
  return composite
}

/** Waits (5 s at most) until [value] gives something. */
fun <T : Any> awaitNotNull(value: () -> T?): T = runBlocking { withTimeout(5_000) { while (value() == null) delay(10) } }.let { value()!! }

/** A text-editor provider, and (as a plugin would) a model creator for its editors. */
object TestEditorProvider : FileEditorProvider {
  override val editorTypeId: String get() = "text-editor"
  override fun accept(project: Project, file: VirtualFile) = true
  override fun createEditor(project: Project, file: VirtualFile): FileEditor = TestFileEditor(file.name)

  val registerModelCreator: Unit by lazy {
    ExtensionsArea.register("com.intellij.rdserver.fileEditorModelCreator", ExtensionBean(emptyMap()) {
      object : BackendFileEditorModelCreator {
        override fun accept(session: ClientProjectSession, file: VirtualFile, provider: FileEditorProvider) = provider === TestEditorProvider
        override fun createModel(session: ClientProjectSession, lifetime: Lifetime, editorWithProvider: FileEditorWithProvider) =
          FileEditorModel(editorWithProvider.provider.editorTypeId, editorWithProvider.fileEditor.file!!.url)
      }
    })
  }
}
