package com.jetbrains.thinclient

import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.ide.bootstrap.isSplashVisible
import com.intellij.platform.ide.bootstrap.showSplash
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.thinclient.connection.ConnectionDeclinedException
import com.jetbrains.thinclient.connection.ProjectAllocator
import com.jetbrains.thinclient.connection2.ThinClientConnection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.nio.file.Path
import kotlin.concurrent.thread

class ThinClientConnectTest {
  /** The host's part: accepts the session key it was given, shares [projectDir], ends the session after [sessionMs]. */
  private fun host(key: String, projectDir: Path, sessionMs: Long, onSession: () -> Unit = {}): ServerSocket {
    val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
    thread(isDaemon = true) {
      while (!server.isClosed) {
        val socket = runCatching { server.accept() }.getOrNull() ?: break
        socket.use {
          val reader = BufferedReader(InputStreamReader(it.getInputStream()))
          val out = PrintWriter(it.getOutputStream(), true)
          if (reader.readLine() == "CONNECT $key") {
            out.println("OK SHA256:host-fingerprint $projectDir")
            Thread.sleep(sessionMs)
            onSession()
          }
          else out.println("DENIED wrong session key")
        }
      }
    }
    return server
  }

  @Test
  fun `connecting by link opens the host's project, allocates it, hides the splash and ends with the session`() {
    val host = TestHost.host
    val projectDir = Files.createTempDirectory("shared-project")
    var openDuringSession = false
    var allocatedDuringSession: String? = null
    host(key = "s3cret", projectDir = projectDir, sessionMs = 300) {
      val project = ProjectManager.getInstance().openProjects.singleOrNull { it.basePath == projectDir.toString() }
      openDuringSession = project != null
      allocatedDuringSession = project?.let { ProjectAllocator.getInstance().syncerOf(it)?.toString() }
    }.use { server ->
      showSplash()
      host.runStarter(listOf("thinClient", "tcp://localhost:${server.localPort}#s3cret"))
      println("during the session: open=$openDuringSession, $allocatedDuringSession")
      assertTrue(openDuringSession)
      assertEquals("SolutionSyncer(${projectDir.fileName}: {1=${projectDir.fileName}})", allocatedDuringSession)
      assertFalse(isSplashVisible)
      assertTrue("SHA256:host-fingerprint" in ThinClientConnection.knownFingerprints)
      assertTrue(ProjectManager.getInstance().openProjects.none { it.basePath == projectDir.toString() }) // closed with the session

      val declined = assertThrows<ConnectionDeclinedException> { host.runStarter(listOf("thinClient", "tcp://localhost:${server.localPort}#guess")) }
      println("wrong key: ${declined.message}")
      assertThrows<IllegalArgumentException> { host.runStarter(listOf("thinClient", "https://localhost/#s3cret")) }
    }
  }
}
