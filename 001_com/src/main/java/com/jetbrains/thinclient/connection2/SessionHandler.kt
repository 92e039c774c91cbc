package com.jetbrains.thinclient.connection2

import com.intellij.ide.impl.OpenProjectTask
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.thinclient.connection.HostConnection
import com.jetbrains.thinclient.connection.ProjectAllocator
import com.jetbrains.thinclient.connection.openProjectCoroutine
import kotlinx.coroutines.coroutineScope
import java.nio.file.Path
import java.util.UUID

// A session with the host: opens the project it shares, and ends it when the host closes the connection.
class SessionHandler(private val c: HostConnection) {
  suspend fun run() {
    val projectPath = Path.of(c.hostInfo().projectPath())
    val allocator = ProjectAllocator.getInstance()
    val sessionId = UUID.randomUUID()
    allocator.expect(projectPath, mapOf(1 to Solution(projectPath.fileName.toString())), sessionId)
    try {
      coroutineScope(openProjectCoroutine(projectPath, OpenProjectTask(forceOpenInNewFrame = true)))
      c.awaitClosed()
    }
    finally {
      c.close()
      allocator.terminate(sessionId)
    }
  }
}
