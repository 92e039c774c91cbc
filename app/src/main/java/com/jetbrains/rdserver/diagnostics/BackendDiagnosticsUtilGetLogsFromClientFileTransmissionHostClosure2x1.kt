/*
 * Wraps a client session in a suspending function object that yields that session's file
 * transmission service when invoked.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import kotlinx.coroutines.CoroutineScope

// Looks up the file transmission service of the given client session.
internal class BackendDiagnosticsUtilGetLogsFromClientFileTransmissionHostClosure2x1(
  private val session: ClientAppSession
) : suspend (CoroutineScope) -> FileTransmissionService {
  /**
   * The scope is unused; the result depends only on the stored session.
   */
  override suspend fun invoke(scope: CoroutineScope): FileTransmissionService {
    return FileTransmissionService.getInstance(session)
  }
}
