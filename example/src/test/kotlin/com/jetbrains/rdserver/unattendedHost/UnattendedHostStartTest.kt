package com.jetbrains.rdserver.unattendedHost

import com.intellij.diagnostic.IdePerformanceListener
import com.intellij.ide.CommandLineProcessor
import com.intellij.idea.IdeStarter
import com.jetbrains.codeWithMe.example.TestHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class UnattendedHostStartTest {
  private val app = TestHost.host.application

  @Test
  fun `the backend starter reaches its obfuscated start-up code, whose string table is empty in the first commit`() {
    val failure = assertThrows(ExceptionInInitializerError::class.java) {
      TestHost.host.runStarter(listOf("remoteDevHost", "unattendedHost"))
    }
    val cause = failure.cause as StringIndexOutOfBoundsException
    assertTrue(cause.stackTrace.any { it.className == UnattendedStarterUtil::class.java.name && it.methodName == "<clinit>" })
  }

  @Test
  fun `registering the backend location links the IDE home into the distribution directory once`(@TempDir dir: Path) {
    val home = Files.createDirectories(dir.resolve("ide"))
    System.setProperty("idea.home.path", home.toString())
    val dist = dir.resolve("dist")
    fun register(target: Path) = runBlocking {
      CommandLineProcessor.processExternalCommandLine(listOf("registerBackendLocation", target.toString()), null).future.await()
    }

    assertEquals(0, register(dist).exitCode)
    assertEquals(home, Files.readSymbolicLink(dist.resolve("ide")))
    assertEquals("${dist.resolve("ide")} is already registered", register(dist).message)
    assertEquals(1, register(Files.createFile(dir.resolve("file"))).exitCode)
  }

  @Test
  fun `a UI freeze marks the backend unresponsive until it ends`() {
    runBlocking { IdeStarter().start(emptyList()) }
    val performance = app.messageBus.syncPublisher(IdePerformanceListener.TOPIC)

    performance.uiFreezeStarted(Path.of("freeze"))
    assertTrue(UnattendedHostUiDiagnosticsService.isBackendUnresponsive.value)
    performance.uiFreezeFinished(10, Path.of("freeze"))
    assertFalse(UnattendedHostUiDiagnosticsService.isBackendUnresponsive.value)
  }
}
