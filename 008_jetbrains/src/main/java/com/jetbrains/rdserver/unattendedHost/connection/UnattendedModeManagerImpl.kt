package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.ListenPort
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Path
import java.security.SecureRandom
import java.util.HexFormat

/**
 * The backend's unattended mode: it listens for clients on a port of its own and opens projects for them.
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
      return DirectConnectionDetails(address to candidate, token).also { details = it }
    }
    throw IOException("No free port among $port on ${address.hostAddress}", lastError)
  }

  /** The link a client connects by, once the mode is initialised. */
  fun remoteDevDirectLink(): String? = details?.let { "tcp://${it.address.first.hostAddress}:${it.address.second}#jt=${it.joinToken}" }

  fun openProject(projectPath: String): Project = ProjectManager.getInstance().openProject(Path.of(projectPath))
}
