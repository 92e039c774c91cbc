package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.client.session.ClientSession
import java.util.concurrent.ConcurrentHashMap

/**
 * The host's side of a guest's session: the proxy addresses through which the guest's client servers are reached,
 * and whether the host serves the guest's client model.
 */
class HostSession(override val clientId: ClientId) : ClientSession {
  private val proxyInfo = ConcurrentHashMap<Long, String>()

  @Volatile
  var isClientModelServerStarted: Boolean = false
    private set

  fun cacheProxyInfo(clientServerId: Long, connectionString: String) {
    proxyInfo[clientServerId] = connectionString
  }

  fun proxyInfo(clientServerId: Long): String? = proxyInfo[clientServerId]

  fun markClientModelServerStarted() {
    check(!isClientModelServerStarted) { "The client model server of ${clientId.value} is already started" }
    isClientModelServerStarted = true
  }
}
