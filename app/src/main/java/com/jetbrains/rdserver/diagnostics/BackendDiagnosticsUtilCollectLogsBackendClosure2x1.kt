package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.project.Project
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.file.Path

// Writes the backend's log directory and the logs collected from clients into the archive.
internal class BackendDiagnosticsUtilCollectLogsBackendClosure2x1(
  private val project: Project?,
  private val zippedLogsFile: File,
  private val userLogs: List<Triple<File?, String, String?>>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    Compressor.Zip(zippedLogsFile).use { compressor ->
      compressor.addDirectory("backend", Path.of(PathManager.getLogPath()))
      archiveUserLogs(userLogs, UniqueNameGenerator(), compressor)
    }
  }
}
