package com.jetbrains.thinclient.connection

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection2.SessionHandler

object SessionLauncher {
  // Runs the session on the connection until the host ends it.
  suspend fun runSession(c: HostConnection, handler: SessionHandler) {
    Logger.getInstance(SessionLauncher::class.java).info("Session with ${c.hostInfo().fingerprint()} started")
    handler.run()
  }
}
