package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlin.io.path.isRegularFile
import kotlin.io.path.name

private val LOG = Logger.getInstance(ClientCollectLogsUtil::class.java)

// Collects the logs of this frontend and of its backend into one archive; the client logs alone when the backend
// sends none.
object ClientCollectLogsUtil {
  suspend fun collectLogsFromClient(project: Project): Path = supervisorScope {
    val lifetime = LifetimeDefinition()
    try {
      val clientLogsJob = async(Dispatchers.IO, block = ClientCollectLogsUtilCollectLogsFromClientLogsClientLogsJobClosure1x1x1(project))
      val backendLogsJob = async(Dispatchers.IO, block = ClientCollectLogsUtilCollectLogsFromClientLogsBackendLogsJobClosure1x1x1(project, lifetime))
      val clientLogs = clientLogsJob.await()
      val backendLogs = try {
        backendLogsJob.await()
      }
      catch (e: LogTransmissionException) {
        LOG.warn("Backend logs are not included: ${e.message}")
        null
      }
      val archive = Files.createTempFile("logs-${project.name}-", ".zip")
      ZipOutputStream(Files.newOutputStream(archive)).use { zip ->
        copyZip(clientLogs, "client/", zip)
        if (backendLogs != null) copyZip(backendLogs, "backend/", zip)
      }
      archive
    }
    finally {
      lifetime.terminate()
    }
  }

  private fun copyZip(source: Path, prefix: String, target: ZipOutputStream) {
    ZipInputStream(Files.newInputStream(source)).use { input ->
      while (true) {
        val entry = input.nextEntry ?: break
        target.putNextEntry(ZipEntry(prefix + entry.name))
        input.copyTo(target)
        target.closeEntry()
      }
    }
  }
}

class LogTransmissionException(message: String) : Exception(message)

// Zips the log directory of this frontend.
internal fun collectLocalLogs(project: Project): Path {
  val logDir = Path.of(PathManager.getLogPath())
  val archive = Files.createTempFile("client-logs-${project.name}-", ".zip")
  ZipOutputStream(Files.newOutputStream(archive)).use { zip ->
    if (Files.isDirectory(logDir)) {
      Files.walk(logDir).use { files ->
        for (file in files.filter { it.isRegularFile() }.sorted()) {
          zip.putNextEntry(ZipEntry(logDir.relativize(file).joinToString("/") { it.name }))
          Files.copy(file, zip)
          zip.closeEntry()
        }
      }
    }
  }
  return archive
}

// Asks the backend for its logs and receives the archive it sends, for as long as [lifetime] lives.
internal suspend fun collectBackendLogs(project: Project, lifetime: LifetimeDefinition): Path {
  val session = getFrontendAppSessionOrNull() ?: throw LogTransmissionException("not connected to a backend")
  val model = project.getFrontendProjectSession().getProtocolModel().getDiagnosticsHostModel()
  val logFile = model.getLogsFromBackend.startSuspending(lifetime, Unit)
    ?: throw LogTransmissionException("the backend did not send its logs")
  val file = ThinClientFileTransmission(session).receiveFileAsyncCancellable(FileTransmissionRequest(logFile.name, logFile.uuid))
  return file.toPath()
}
