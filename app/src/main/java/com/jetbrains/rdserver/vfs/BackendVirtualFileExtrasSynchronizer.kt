package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.jetbrains.rd.ide.model.RdFileId
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A project's sender of extra file data: sends a client the extra data that the registered providers compute for a file it has opened. */
class BackendVirtualFileExtrasSynchronizer(private val scope: CoroutineScope) {

  /** Collects each provider's values for [file] and sends every value to the client; ends when the providers' flows end. */
  fun syncFileData(projectSession: ClientProjectSession, file: VirtualFile, fileId: RdFileId): Job = scope.launch {
    for (ext in VirtualFileCustomDataProvider.EP_NAME.extensionList) {
      launch { collectAndSend(this, projectSession, ext, file, fileId) }
    }
  }

  private suspend fun <T : Any> collectAndSend(
    scope: CoroutineScope,
    projectSession: ClientProjectSession,
    ext: VirtualFileCustomDataProvider<T>,
    file: VirtualFile,
    fileId: RdFileId,
  ) {
    try {
      ext.getValues(projectSession.project, file).collect { value ->
        val json = ext.toJson(value)
        scope.launch(block = BackendVirtualFileExtrasSynchronizerSyncFileDataClosure3x1(projectSession, ext, fileId, json))
      }
    }
    catch (e: CancellationException) {
      throw e
    }
    catch (e: Exception) {
      LOG.warn("Provider '${ext.id}' failed for $file; its data is not sent", e)
    }
  }

  companion object {
    private val LOG = logger<BackendVirtualFileExtrasSynchronizer>()

    @JvmStatic
    fun getInstance(project: Project): BackendVirtualFileExtrasSynchronizer = project.service()
  }
}
