package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.PathManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.nio.file.Files
import kotlin.time.Duration.Companion.minutes

/** Keeps the backend's status file fresh, so tools listing recent hosts see it alive. */
object UnattendedHostRecentTrackingHelper {
  fun startCommonStatusRenewal() {
    ApplicationManager.getApplication().coroutineScope.launch(Dispatchers.IO) {
      val statusFile = PathManager.getSystemDir().resolve("unattended-host.status")
      while (isActive) {
        Files.createDirectories(statusFile.parent)
        Files.writeString(statusFile, ProcessHandle.current().pid().toString() + " " + System.currentTimeMillis())
        delay(1.minutes)
      }
    }
  }
}
