package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.future.await
import java.io.File

// Receives the files the backend sends to this frontend.
class ThinClientFileTransmission(private val session: ClientAppSession) {
  // Waits for the file; cancelling the caller stops waiting for it.
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File =
    FileTransmissionService.getInstance(session).receiveFileAsync(request).await()
}
