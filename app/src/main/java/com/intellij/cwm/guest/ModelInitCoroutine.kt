/*
 * Runs the guest's model initialization as one suspending sequence on the shared
 * GuestSessionService; each step is awaited in turn, so a throw in either service call skips the
 * ConnectionService notification.
 */
package com.intellij.cwm.guest

import com.intellij.cwm.client.session.ClientSession
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rdserver.session.HostSession

/**
 * Caches the proxy info for [session], applies the client server info and then notifies [ConnectionService].
 */
internal class ModelInitCoroutine(
  private val service: GuestSessionService,
  private val session: ClientSession,
  private val clientServerId: Long,
  private val tnsConnectionString: String,
  private val tnsPort: Int,
  private val userModel: RdUserModel,
  private val password: String,
) {
  suspend fun start() {
    // The cast throws ClassCastException for any session that is not a HostSession, before
    // anything is cached.
    service.cascadeAndCacheClientProxyInfo(session as HostSession, clientServerId, tnsConnectionString)
    service.applyClientServerInfo(clientServerId, tnsPort, userModel, password)
    service.projectSession.project.service<ConnectionService>().onClientModelInitialized()
  }
}
