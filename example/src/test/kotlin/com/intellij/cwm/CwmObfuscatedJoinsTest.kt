package com.intellij.cwm

import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.thinclient.session.handler.ConnectionStateHandler
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.file.Files

/** Registered with the host as plugin.xml declares them; their string tables are empty, so they fail when loaded. */
class CwmObfuscatedJoinsTest {
  @Test
  fun `the following manager and the guest connection handler fail at load`() {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("following"))
    val failures = listOf(
      assertThrows<Throwable> { project.service<FollowMeManager>() },
      assertThrows<Throwable> { host.application.service<ConnectionStateHandler>() },
    )
    for (failure in failures) {
      assertTrue(generateSequence(failure) { it.cause }.any { it is ExceptionInInitializerError || it is StringIndexOutOfBoundsException },
                 failure.toString())
    }
  }
}
