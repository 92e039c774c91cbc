package com.jetbrains.thinclient

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.util.ProgressWindow
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.ide.bootstrap.isSplashVisible
import com.intellij.platform.ide.bootstrap.showSplash
import com.intellij.ui.ExperimentalUI
import com.jetbrains.codeWithMe.connection.ConnectionType
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.thinclient.connection.ConnectionDeclinedException
import com.jetbrains.thinclient.connection.ProjectAllocator
import com.jetbrains.thinclient.connection2.ThinClientConnection
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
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
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** The host's part: accepts the session key it was given, shares [projectDir], ends the session once [onSession] returns. */
private fun host(key: String, projectDir: Path, onSession: () -> Unit): ServerSocket {
  val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
  thread(isDaemon = true) {
    while (!server.isClosed) {
      val socket = runCatching { server.accept() }.getOrNull() ?: break
      socket.use {
        val reader = BufferedReader(InputStreamReader(it.getInputStream()))
        val out = PrintWriter(it.getOutputStream(), true)
        if (reader.readLine() == "CONNECT $key") {
          out.println("OK SHA256:host-fingerprint $projectDir")
          onSession()
        }
        else out.println("DENIED wrong session key")
      }
    }
  }
  return server
}

/**
 * Starts the `thinClient` starter by link against a small host sharing [projectDir] and runs [during] on the host's
 * side once the client's session and the shared project are open; the host ends the session when [during] returns.
 */
internal fun thinClientSession(projectDir: Path = Files.createTempDirectory("shared-project"), during: (FrontendAppSession, Project) -> Unit) {
  var failure: Throwable? = null
  host("s3cret", projectDir) {
    try {
      var project: Project? = null
      waitUntil {
        project = ProjectManager.getInstance().openProjects.singleOrNull { it.basePath == projectDir.toString() }
        project?.let { ProjectAllocator.getInstance().syncerOf(it) } != null
      }
      during(getFrontendAppSessionOrNull()!!, project!!)
    }
    catch (e: Throwable) {
      failure = e
    }
  }.use { server -> TestHost.host.runStarter(listOf("thinClient", "tcp://localhost:${server.localPort}#s3cret")) }
  failure?.let { throw it }
}

class ThinClientConnectTest {
  @Test
  fun `connecting by link opens the host's project in a session over direct TCP, shows the progress and ends with the session`() {
    val host = TestHost.host
    val projectDir = Files.createTempDirectory("shared-project")
    val windows = CopyOnWriteArrayList<ProgressWindow>()
    val progress = ApplicationManager.getApplication().messageBus.connect()
    progress.subscribe(ProgressWindow.TOPIC, ProgressWindow.Listener { windows.add(it) })
    val lafReapplied = ExperimentalUI.getInstance().defaultLafReapplied
    var allocated: String? = null
    var connectionType: ConnectionType? = null
    showSplash()
    thinClientSession(projectDir) { session, project ->
      allocated = ProjectAllocator.getInstance().syncerOf(project).toString()
      connectionType = session.connectionType
      waitUntil { windows.singleOrNull()?.text == "Connecting to localhost…" }
    }
    progress.dispose()
    println("during the session: $allocated over $connectionType, progress: ${windows.map { it.title to it.text }}")
    assertEquals("SolutionSyncer(${projectDir.fileName}: {1=${projectDir.fileName}})", allocated)
    assertEquals(ConnectionType.DirectTcp, connectionType)
    assertEquals(lafReapplied, ExperimentalUI.getInstance().defaultLafReapplied) // no session before: nothing to reapply
    assertFalse(isSplashVisible)
    assertTrue("SHA256:host-fingerprint" in ThinClientConnection.knownFingerprints)
    assertTrue(ProjectManager.getInstance().openProjects.none { it.basePath == projectDir.toString() }) // closed with the session
    assertNull(getFrontendAppSessionOrNull())

    host("s3cret", projectDir) {}.use { server ->
      val declined = assertThrows<ConnectionDeclinedException> { host.runStarter(listOf("thinClient", "tcp://localhost:${server.localPort}#guess")) }
      println("wrong key: ${declined.message}")
    }
    assertThrows<IllegalArgumentException> { host.runStarter(listOf("thinClient", "https://localhost/#s3cret")) }
  }
}
