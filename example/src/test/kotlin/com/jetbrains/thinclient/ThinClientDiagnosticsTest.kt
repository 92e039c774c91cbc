package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.codeWithMe.model.getDiagnosticsHostModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmissionService
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.actions.internal.FrontendFileTransferSimulation
import com.jetbrains.thinclient.diagnostics.ClientCollectLogsUtil
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

class ThinClientDiagnosticsTest {
  private val session = ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL)

  @BeforeEach
  fun connect() {
    TestHost.host
    ClientSessionsManager.registerAppSession(session)
  }

  @AfterEach
  fun disconnect() = ClientSessionsManager.unregisterAppSession(session)

  private fun entries(zip: Path) = ZipFile(zip.toFile()).use { file -> file.entries().toList().map { it.name }.sorted() }

  @Test
  fun `client and backend logs are collected into one archive, client logs alone when the backend sends none`() {
    val logDir = Files.createTempDirectory("client-log")
    Files.writeString(logDir.resolve("idea.log"), "client started\n")
    Files.createDirectories(logDir.resolve("thinclient")).resolve("connection.log").let { Files.writeString(it, "connected\n") }
    System.setProperty("idea.log.path", logDir.toString())
    val project = TestHost.host.openProject(Files.createTempDirectory("logs"))
    val model = project.getFrontendProjectSession().getProtocolModel().getDiagnosticsHostModel()

    // the backend's part: zip its log and send it
    model.getLogsFromBackend.set { _, _ ->
      val zip = Files.createTempFile("backend", ".zip")
      ZipOutputStream(Files.newOutputStream(zip)).use { it.putNextEntry(ZipEntry("idea.log")); it.write("backend log".toByteArray()) }
      val request = FileTransmissionRequest("backend-logs", UUID.randomUUID())
      FileTransmissionService.getInstance(session).sendFileAsync(zip.toFile(), request)
      LogFileData(request.name, request.uuid)
    }
    val archive = runBlocking { ClientCollectLogsUtil.collectLogsFromClient(project) }
    println("collected: ${entries(archive)}")
    assertEquals(listOf("backend/idea.log", "client/idea.log", "client/thinclient/connection.log"), entries(archive))

    model.getLogsFromBackend.set { _, _ -> null }
    assertEquals(listOf("client/idea.log", "client/thinclient/connection.log"), entries(runBlocking { ClientCollectLogsUtil.collectLogsFromClient(project) }))
  }

  @Test
  fun `a file sent by the backend arrives at the waiting simulation, a cancelled wait ends`() {
    val simulation = service<FrontendFileTransferSimulation>()
    val request = FileTransmissionRequest("sample.bin", UUID.randomUUID())
    val received = simulation.launchTransferFile(session, request)
    val sent = Files.createTempFile("sample", ".bin").also { Files.write(it, ByteArray(70_000) { i -> i.toByte() }) }
    FileTransmissionService.getInstance(session).sendFileAsync(sent.toFile(), request)
    val file = runBlocking { received.await() }
    println("received ${file.length()} bytes")
    assertTrue(Files.readAllBytes(sent).contentEquals(file.readBytes()))

    val never = simulation.launchTransferFile(session, FileTransmissionRequest("never.bin", UUID.randomUUID()))
    never.cancel()
    runBlocking { never.join() }
    assertTrue(never.isCancelled)
  }
}
