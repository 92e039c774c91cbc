package com.intellij.cwm.guest

import com.intellij.cwm.client.session.ClientSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rdserver.session.HostSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.net.URI
import java.security.SecureRandom
import java.util.HexFormat

/**
 * A guest's client model in one project session: starts the model server for the guest ([ModelStartupCoroutine])
 * and, once the guest reports its client server, records how to reach it ([ModelInitCoroutine]).
 */
@Service(Service.Level.PROJECT)
class GuestSessionService(val projectSession: ClientProjectSession, private val coroutineScope: CoroutineScope) {
  /** The client server a guest reported: its id, port, the participant and the password it accepts. */
  data class ClientServerInfo(val clientServerId: Long, val tnsPort: Int, val user: RdUserModel, val password: String)

  @Volatile
  private var localNegotiatorKey: String? = null

  @Volatile
  var clientServerInfo: ClientServerInfo? = null
    private set

  @Volatile
  var clientModelServerId: Long = 0L

  /** Starts the guest's client model server. */
  fun startClientModel(session: ClientSession): Job =
    coroutineScope.launch { ModelStartupCoroutine(this@GuestSessionService, session).start() }

  /** Takes in the client server the guest reported for [session]. */
  fun initClientModel(
    session: ClientSession,
    clientServerId: Long,
    tnsConnectionString: String,
    tnsPort: Int,
    userModel: RdUserModel,
    password: String,
  ): Job = coroutineScope.launch {
    ModelInitCoroutine(this@GuestSessionService, session, clientServerId, tnsConnectionString, tnsPort, userModel, password).start()
  }

  /** Checks the proxy address (`host:port`) through which the client server is reached and keeps it on [session]. */
  fun cascadeAndCacheClientProxyInfo(session: HostSession, clientServerId: Long, tnsConnectionString: String) {
    val address = runCatching { URI("tcp://$tnsConnectionString") }.getOrNull()
    require(address != null && address.host != null && address.port in 1..65535) {
      "Malformed proxy address of client server $clientServerId: '$tnsConnectionString'"
    }
    session.cacheProxyInfo(clientServerId, tnsConnectionString)
    LOG.info("Client server $clientServerId of ${session.clientId.value} is reached through $tnsConnectionString")
  }

  fun applyClientServerInfo(clientServerId: Long, tnsPort: Int, userModel: RdUserModel, password: String) {
    require(tnsPort in 1..65535) { "Client server $clientServerId reported port $tnsPort" }
    require(password.isNotEmpty()) { "Client server $clientServerId reported no password" }
    clientServerInfo = ClientServerInfo(clientServerId, tnsPort, userModel, password)
  }

  /** Creates, once, the key the local side negotiates the model connection with. */
  fun ensureLocalNegotiator() {
    if (localNegotiatorKey != null) return
    synchronized(this) {
      if (localNegotiatorKey == null) {
        localNegotiatorKey = HexFormat.of().formatHex(ByteArray(16).also { SecureRandom().nextBytes(it) })
      }
    }
  }

  fun startClientModelServer(session: HostSession) {
    checkNotNull(localNegotiatorKey) { "No local negotiator for ${session.clientId.value}" }
    session.markClientModelServerStarted()
  }

  private companion object {
    val LOG = Logger.getInstance(GuestSessionService::class.java)
  }
}
