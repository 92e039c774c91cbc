package com.jetbrains.rdserver

import com.intellij.openapi.client.ClientProjectSession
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

class TestVirtualFile(override val name: String) : VirtualFile() {
  override val path: String get() = "/src/$name"
}

class TestFileEditor(fileName: String) : UserDataHolderBase(), FileEditor {
  override val file: VirtualFile = TestVirtualFile(fileName)
  override val name: String get() = "Text"
  override fun dispose() {}
}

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
