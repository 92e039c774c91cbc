package com.jetbrains.thinclient.connection2

import com.intellij.cwm.guest.TransportTypeMapper
import com.intellij.ide.impl.OpenProjectTask
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.remoteControlSession
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.ide.model.luxModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.FrontendAppSession
import com.jetbrains.thinclient.connection.HostConnection
import com.jetbrains.thinclient.connection.ProjectAllocator
import com.jetbrains.thinclient.connection.openProjectCoroutine
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.sshAgentProxy.SshAuthRequests
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession
import kotlinx.coroutines.coroutineScope
import java.nio.file.Path
import java.util.UUID

// A session with the host: the client's session with its backend while connected (the unattended host's remote
// control, SSH agent requests, Lux panels) and the project it shares; it ends when the host closes the connection.
class SessionHandler(private val connection: HostConnection) {
  suspend fun run() {
    val projectPath = Path.of(connection.hostInfo().projectPath())
    val allocator = ProjectAllocator.getInstance()
    val sessionId = UUID.randomUUID()
    allocator.expect(projectPath, mapOf(1 to Solution(projectPath.fileName.toString())), sessionId)
    val lifetime = LifetimeDefinition()
    val session = FrontendAppSession(Protocol(connection.hostInfo().fingerprint(), lifetime), TransportTypeMapper.toRelayType(connection.transportType))
    ClientSessionsManager.registerAppSession(session)
    try {
      UnattendedHostSession(lifetime, session.protocol.remoteControlSession).start()
      SshAuthRequests(lifetime.coroutineScope).bind(session.protocol.sshAgentProxyModel)
      LuxClientService.getInstance().bind(lifetime, session.protocol.luxModel)
      coroutineScope(openProjectCoroutine(projectPath, OpenProjectTask(forceOpenInNewFrame = true)))
      connection.awaitClosed()
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
      lifetime.terminate()
      connection.close()
      allocator.terminate(sessionId)
    }
  }
}
