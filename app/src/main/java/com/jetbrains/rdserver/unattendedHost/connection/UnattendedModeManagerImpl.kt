package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.platform.split.connection.P.u.y.g
import com.intellij.platform.split.connection.P.u.y.r
import com.intellij.platform.split.connection.TransportType
import com.intellij.platform.split.connection.core.FlowHolder
import com.intellij.platform.split.connection.core.Wire
import com.intellij.platform.split.connection.core.WireSource
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.ClientSession2
import com.jetbrains.rdserver.connection.ConnectionHost
import com.jetbrains.rdserver.connection.ConnectionManager
import com.jetbrains.rdserver.ports.ListenPort
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.security.SecureRandom
import java.util.HexFormat
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runInterruptible

/**
 * The backend's unattended mode: it listens for clients on a port of its own, takes their wires and opens projects
 * for them.
 */
@Service
class UnattendedModeManagerImpl {
  companion object {
    private val LOG = logger<UnattendedModeManagerImpl>()

    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    /** Trust every project opened in unattended mode (-Dcwm.unattended.trustAllProjects=true). */
    val shouldTrustAllProjects: Boolean get() = toBooleanWithNumerics(System.getProperty("cwm.unattended.trustAllProjects")) == true

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = service()

    /** "true"/"false" and "1"/"0" as a boolean; null for anything else. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = when (value?.trim()?.lowercase()) {
      "true", "1" -> true
      "false", "0" -> false
      else -> null
    }
  }

  @Volatile
  var isUnattendedMode: Boolean = false
    private set

  @Volatile
  private var details: DirectConnectionDetails? = null

  @Volatile
  var serverSocket: ServerSocket? = null
    private set

  /** The connections of the clients that connect to this backend. */
  val connections: ConnectionHost = ConnectionHost(Lifetime.Eternal)

  fun setUnattendedMode(value: Boolean) {
    isUnattendedMode = value
  }

  /** Binds the first free port of [port] on [host] (this machine's loopback when none is given); once. */
  @Synchronized
  fun initUnattendedMode(host: InetAddress?, port: ListenPort): DirectConnectionDetails {
    details?.let { return it }
    val address = host ?: InetAddress.getLoopbackAddress()
    var lastError: IOException? = null
    for (candidate in port.candidates) {
      val socket = ServerSocket()
      try {
        socket.bind(InetSocketAddress(address, candidate))
      }
      catch (e: IOException) {
        socket.close()
        lastError = e
        continue
      }
      serverSocket = socket
      val token = HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) })
      LOG.info("Listening on ${address.hostAddress}:$candidate")
      startServer(socket)
      return DirectConnectionDetails(address to candidate, token).also { details = it }
    }
    throw IOException("No free port among $port on ${address.hostAddress}", lastError)
  }

  /** Starts the backend's server on [socket] through the connection layer; a failure is logged. */
  private fun startServer(socket: ServerSocket) {
    val lifetime = LifetimeDefinition()
    lifetime.coroutineScope.launch(CoroutineExceptionHandler { _, e -> LOG.error("The server on ${socket.localSocketAddress} failed", e) }) {
      ConnectionManager().startServer(lifetime, TransportType.DIRECT, "unattended", false, Server(socket))
    }
  }

  /**
   * The server over [socket]: each client that connects offers its wire, with the session key it presents
   * (`CONNECT <key>`). The connection layer's protocol over an accepted wire is not in the tree, so it serves on.
   */
  private inner class Server(private val socket: ServerSocket) : r {
    override suspend fun y(lifetime: LifetimeDefinition): g {
      while (true) {
        val client = runInterruptible(Dispatchers.IO) { socket.accept() }
        val key = runInterruptible(Dispatchers.IO) { client.getInputStream().bufferedReader().readLine() }.orEmpty().removePrefix("CONNECT ")
        connections.accept(Wire("${client.remoteSocketAddress}", FlowHolder(WireSource(trusted = false))), ClientSession2(client.inetAddress.hostAddress, key), false)
      }
    }
  }

  /** The link a client connects by, once the mode is initialised. */
  fun remoteDevDirectLink(): String? = details?.let { "tcp://${it.address.first.hostAddress}:${it.address.second}#jt=${it.joinToken}" }

  fun openProject(projectPath: String): Project = ProjectManager.getInstance().openProject(Path.of(projectPath))
}
