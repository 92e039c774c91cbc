package com.intellij.cwm

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.toolWindow.BackendToolwindowUnsupportedNotificationTracker
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.ExtensionsArea
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.thinclient.session.handler.ConnectionStateHandler
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.nio.file.Files

/** Registered with the host as plugin.xml declares them; their string tables are empty, so they fail when loaded. */
class CwmObfuscatedJoinsTest {
  @Test
  fun `the obfuscated users, following, tool-window, guest connection, lobby and licence classes fail at load`() {
    val host = TestHost.host
    // the project opens: the lobby URL activity's failure is logged, the other activities run
    val project = host.openProject(Files.createTempDirectory("following"))
    val lobbyActivity = ExtensionsArea.beans("com.intellij.postStartupActivity")
      .single { it.attributes["implementation"] == "com.intellij.cwm.lobby.startup.LobbyUrlStartupActivity" }
    val failures = listOf(
      assertThrows<Throwable> { lobbyActivity.instance },
      // reached reflectively only (private constructor): loading it is what fails
      assertThrows<Throwable> { Class.forName("com.intellij.cwm.licensing.LicenseChecker", true, javaClass.classLoader) },
      assertThrows<Throwable> { project.service<FollowMeManager>() },
      assertThrows<Throwable> { UserManager.getInstance(project) },
      assertThrows<Throwable> { project.service<BackendToolwindowUnsupportedNotificationTracker>() },
      assertThrows<Throwable> { host.application.service<ConnectionStateHandler>() },
    )
    for (failure in failures) {
      assertTrue(generateSequence(failure) { it.cause }.any { it is ExceptionInInitializerError || it is StringIndexOutOfBoundsException },
                 failure.toString())
    }
  }
}
