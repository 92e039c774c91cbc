package com.jetbrains.thinclient

import com.intellij.notification.Notifications
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class ThinClientDiagnosticsTest {
  private fun entries(zip: Path) = ZipFile(zip.toFile()).use { file -> file.entries().toList().map { it.name }.sorted() }

  /** Performs the action [id] in [project] and waits for the notification it ends with. */
  private fun perform(id: String, project: Project): String {
    val shown = Notifications.shown.count { it.second == project }
    TestHost.host.performAction(id, DataContext { if (it == CommonDataKeys.PROJECT.name) project else null })
    waitUntil { Notifications.shown.count { it.second == project } > shown }
    return Notifications.shown.last { it.second == project }.first.content
  }

  @Test
  fun `the collect-logs action archives the client's logs with the backend's, the client's alone when the backend sends none`() {
    val logDir = Files.createTempDirectory("client-log")
    Files.writeString(logDir.resolve("idea.log"), "client started\n")
    Files.createDirectories(logDir.resolve("thinclient")).resolve("connection.log").let { Files.writeString(it, "connected\n") }
    System.setProperty("idea.log.path", logDir.toString())
    thinClientSession { session, project ->
      val model = project.getFrontendProjectSession().getProtocolModel().getDiagnosticsHostModel()
      // the backend's part: zip its log and send it
      model.getLogsFromBackend.set { _, _ ->
        val zip = Files.createTempFile("backend", ".zip")
        ZipOutputStream(Files.newOutputStream(zip)).use { it.putNextEntry(ZipEntry("idea.log")); it.write("backend log".toByteArray()) }
        val request = FileTransmissionRequest("backend-logs", UUID.randomUUID())
        FileTransmissionService.getInstance(session).sendFileAsync(zip.toFile(), request)
        LogFileData(request.name, request.uuid)
      }
      val archive = Path.of(perform("ThinClient.CollectLogs", project))
      println("collected: ${entries(archive)}")
      assertEquals(listOf("backend/idea.log", "client/idea.log", "client/thinclient/connection.log"), entries(archive))

      model.getLogsFromBackend.set { _, _ -> null }
      assertEquals(listOf("client/idea.log", "client/thinclient/connection.log"), entries(Path.of(perform("ThinClient.CollectLogs", project))))
    }
  }

  @Test
  fun `the file transfer simulation receives the file the backend sends over the session`() {
    val sent = Files.createTempFile("sample", ".bin").also { Files.write(it, ByteArray(70_000) { i -> i.toByte() }) }
    thinClientSession { session, project ->
      // the backend's part: send the file under the request
      project.getFrontendProjectSession().getProtocolModel().getDiagnosticsHostModel().simulateFileTransfer.set { request ->
        FileTransmissionService.getInstance(session).sendFileAsync(sent.toFile(), request)
      }
      val received = perform("ThinClient.FileTransferSimulation", project)
      println(received)
      assertTrue(received.startsWith("Received 70000 bytes: "))
      assertTrue(Files.readAllBytes(sent).contentEquals(Files.readAllBytes(Path.of(received.substringAfter(": ")))))
    }
  }
}
