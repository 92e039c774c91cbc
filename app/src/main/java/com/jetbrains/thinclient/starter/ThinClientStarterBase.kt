package com.jetbrains.thinclient.starter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.thinclient.connection.ConnectionStarter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URI

// Starts the client from the command line: connects by the link given and opens the host's project.
abstract class ThinClientStarterBase : ModernApplicationStarter() {
  // Whether start still has to store the new UI switch.
  @Volatile
  var needsToStoreNewUiInStart: Boolean = true

  override suspend fun start(args: List<String>) {
    val link = args.getOrNull(1)
    if (link == null) {
      LOG.warn("Usage: ${args.firstOrNull()} <link>")
      return
    }
    connectAndOpenProject(URI(link))
  }

  suspend fun connectAndOpenProject(uri: URI) {
    withContext(Dispatchers.EDT, ThinClientStarterBaseConnectAndOpenProjectClosure2(this))
    ConnectionStarter(uri, uri.host ?: uri.toString()) { LOG.info("Session with ${uri.host}:${uri.port} ended") }.start()
  }

  companion object {
    private val LOG = Logger.getInstance(ThinClientStarterBase::class.java)

    // The sessions this client already has with a backend, if any.
    @JvmStatic
    fun clientSessions(): List<ClientAppSession>? = ClientSessionsManager.getAppSessions(ClientKind.FRONTEND).takeIf { it.isNotEmpty() }
  }
}

// The "thinClient" command: thinClient tcp://host:port#sessionKey
class ThinClientStarter : ThinClientStarterBase()
