package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import java.io.File

// Waits for the log archive the client sends under the request.
internal class BackendDiagnosticsUtilGetLogsFromClientClosure2(
  private val request: FileTransmissionRequest,
  private val clientName: String,
  private val session: ClientAppSession,
) : suspend (CoroutineScope) -> File {
  override suspend fun invoke(scope: CoroutineScope): File {
    logger.info("Receiving logs of $clientName")
    return FileTransmissionService.getInstance(session).receiveFileAsync(request).await()
  }
}
