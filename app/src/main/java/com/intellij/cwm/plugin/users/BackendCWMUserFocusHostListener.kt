package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.ui.update.MergingUpdateQueue
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/**
 * Watches a remote client's focus in a project: when the client closes a file it no longer works there, and it is
 * taken off the active clients (merged, so closing several files at once removes it once).
 */
class BackendCWMUserFocusHostListener : RemoteClientSessionListener {
  private val queue = MergingUpdateQueue("CWM user focus", FOCUS_MERGE_MS, true, MergingUpdateQueue.ANY_COMPONENT)

  override fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) {
    sessionCreated(lifetime, projectSession)
  }

  private fun sessionCreated(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {
    val connection = projectSession.project.messageBus.connect()
    lifetime.onTermination(connection)
    connection.subscribe(FileEditorManagerListener.FILE_EDITOR_MANAGER, object : FileEditorManagerListener {
      override fun fileClosed(source: FileEditorManager, file: VirtualFile) {
        val currentClientId = ClientId.current
        if (currentClientId != projectSession.clientId) return
        queue.queue(BackendCWMUserFocusHostListenerSessionCreatedFileClosedClosure2x1(currentClientId))
      }
    })
  }

  companion object {
    private const val FOCUS_MERGE_MS = 300
  }
}
