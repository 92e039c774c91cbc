package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.platform.util.progress.ProgressReporter
import java.io.File

// Fetches one client's logs as a progress item: (archive, client name, null) or (null, client name, error).
internal class BackendDiagnosticsUtilCollectClientLogsClosure2x1(
  private val reporter: ProgressReporter,
) : suspend (ClientAppSession) -> Triple<File?, String, String?> {
  override suspend fun invoke(session: ClientAppSession): Triple<File?, String, String?> =
    reporter.itemStep(session.name) {
      try {
        Triple(getLogsFromClient(session), session.name, null)
      }
      catch (e: Exception) {
        Triple(null, session.name, e.message ?: e.javaClass.name)
      }
    }
}
