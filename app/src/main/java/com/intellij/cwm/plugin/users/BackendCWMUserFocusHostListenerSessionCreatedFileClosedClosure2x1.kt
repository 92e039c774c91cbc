/*
 * Queued work that drops one client's id from the shared active-clients model of every remote
 * session. The client id doubles as the Update identity, so a merging queue treats repeated
 * updates for the same client as one.
 */
package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.util.application
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rdserver.core.protocolModel

/**
 * Removes the client from the active clients of every remote project session.
 */
class BackendCWMUserFocusHostListenerSessionCreatedFileClosedClosure2x1(private val currentClientId: ClientId) : Update(currentClientId) {
  /**
   * Walks each remote application session, then each of its project sessions, and removes the id's
   * value from that session's protocol-model set.
   */
  override fun run() {
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { appSession: ClientAppSession ->
      appSession.projectSessions.forEach { projectSession: ClientProjectSession ->
        projectSession.protocolModel.cwmActiveClientsModel.activeClients.remove(currentClientId.value)
      }
    }
  }
}
