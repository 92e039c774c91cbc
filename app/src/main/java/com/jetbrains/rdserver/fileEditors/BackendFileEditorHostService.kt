package com.jetbrains.rdserver.fileEditors

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerEvent
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.fileEditorHostModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.vfs.BackendVirtualFileExtrasSynchronizer
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.plus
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

  /**
   * Serves the file editors a remote client opens in [project]: each gets an id and a model (a text editor is also
   * bound as one of the client's editors), the client is asked to open the file, and the registered providers' extra
   * data for the file is sent to it; a guest's selection follows the editor it selects. Failures are logged.
   */
  class FileEditorListener(private val project: Project) : FileEditorManagerListener {
    override fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {
      val session = ClientSessionsManager.getProjectSession(project, ClientId.current) as? RemoteProjectSessionImpl ?: return
      val host = getInstance(session)
      val scope = session.coroutineScope + CoroutineExceptionHandler { _, e -> LOG.error("$file can't be opened for ${session.clientId}", e) }
      val editors = editorsWithProviders.map { editorWithProvider ->
        val lifetime = LifetimeDefinition().also { Disposer.register(editorWithProvider.fileEditor) { it.terminate() } }
        Triple(editorWithProvider.fileEditor, lifetime, host.createEditorModelAsync(scope, file, editorWithProvider, lifetime))
      }
      scope.launch {
        val composite = FileEditorCompositeModel(file.url)
        for ((fileEditor, lifetime, model) in editors) {
          val created = model.await().also { composite.editors.add(it) }
          if (fileEditor is TextEditor) BackendEditorHost.getInstance(session.appSession).bindEditor(lifetime, TextControlId(created.id.value), fileEditor.editor)
        }
        session.solution.fileEditorHostModel.composites[file.url] = composite
        host.requestEditorOpeningOnClientAsync(this, composite, OpenWithFocusRequest(true, composite.editors.firstOrNull()?.id))
      }
      BackendVirtualFileExtrasSynchronizer.getInstance(project).syncFileData(session, file, RdFileId(file.path.removePrefix("${project.basePath}/")))
    }

    override fun selectionChanged(event: FileEditorManagerEvent) {
      val session = ClientSessionsManager.getProjectSession(project, getClientIdByFileEditor(event.newEditor ?: return)) ?: return
      if (session.isGuest) GuestFileEditorManager.getInstance(session).selectComposite((event.manager as FileEditorManagerEx).getComposite(event.newFile!!))
    }
  }

  companion object {
    private val LOG = logger<BackendFileEditorHost>()
    private val SYNCHRONIZER = Key.create<BackendFileEditorSynchronizer>("BackendFileEditorSynchronizer")

    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.getService(BackendFileEditorHost::class.java)

    fun setSynchronizer(fileEditor: FileEditor, synchronizer: BackendFileEditorSynchronizer?) = fileEditor.putUserData(SYNCHRONIZER, synchronizer)

    fun getSynchronizer(fileEditor: FileEditor): BackendFileEditorSynchronizer? = fileEditor.getUserData(SYNCHRONIZER)
  }
}
