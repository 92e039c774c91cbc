package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.fileEditor.ClientFileEditorManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.util.Key
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.FileEditorCompositeModel
import com.jetbrains.rd.ide.model.FileEditorIdAndModel
import com.jetbrains.rd.ide.model.OpenWithFocusRequest
import com.jetbrains.rd.ide.model.RdFileEditorId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The file editors a client's project session has on the backend, by the ids the client knows them under. */
@Service(Service.Level.PROJECT)
class BackendFileEditorHost(val session: ClientProjectSession) {
  private val editors = ConcurrentHashMap<RdFileEditorId, FileEditor>()
  private val nextId = AtomicInteger()

  fun getEditor(id: RdFileEditorId): FileEditor? = editors[id]

  /** Gives a newly opened editor an id and builds its client model with the first creator that accepts it. */
  fun createEditorModelAsync(
    scope: CoroutineScope,
    file: VirtualFile,
    editorWithProvider: FileEditorWithProvider,
    editorLifetime: Lifetime,
  ): Deferred<FileEditorIdAndModel> {
    val fileEditor = editorWithProvider.fileEditor
    val fileEditorId = RdFileEditorId("${session.clientId.value}:${nextId.incrementAndGet()}")
    editors[fileEditorId] = fileEditor
    ClientFileEditorManager.assignClientId(fileEditor, session.clientId)
    editorLifetime.onTermination {
      editors.remove(fileEditorId)
      setSynchronizer(fileEditor, null)
    }
    return scope.async(block = BackendFileEditorHostCreateEditorModelAsyncClosure2(
      fileEditorId, this, file, editorWithProvider.provider, editorLifetime, editorWithProvider, fileEditor))
  }

  /** Asks the client to open the composite [model], focused as [openRequest] says. */
  fun requestEditorOpeningOnClientAsync(scope: CoroutineScope, model: FileEditorCompositeModel, openRequest: OpenWithFocusRequest?): Job =
    scope.launch(block = BackendFileEditorHostRequestEditorOpeningOnClientAsyncClosure2x2(model, openRequest))

  companion object {
    private val SYNCHRONIZER = Key.create<BackendFileEditorSynchronizer>("BackendFileEditorSynchronizer")

    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.getService(BackendFileEditorHost::class.java)

    fun setSynchronizer(fileEditor: FileEditor, synchronizer: BackendFileEditorSynchronizer?) = fileEditor.putUserData(SYNCHRONIZER, synchronizer)

    fun getSynchronizer(fileEditor: FileEditor): BackendFileEditorSynchronizer? = fileEditor.getUserData(SYNCHRONIZER)
  }
}
