/*
 * Internal action that cuts the wire transport of remote client sessions. update shows it only in
 * internal mode while at least one remote session reports itself connected. actionPerformed hands
 * off to terminateWireTransport, which goes through each remote session's connection model and
 * terminates the transport sources it finds.
 */
package com.jetbrains.rdserver.actions.connection

import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.diagnostic.logger
import com.intellij.util.application
import com.jetbrains.rdserver.connection.ClientSessionHandler
import com.jetbrains.rdserver.core.isConnected
import org.jetbrains.annotations.ApiStatus

class DropConnectionInternalAction : AnAction() {
  /**
   * Background-thread updates are allowed here because update only reads session state.
   */
  override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  override fun update(e: AnActionEvent) {
    // Hidden outside internal mode, or when no remote session is connected.
    e.presentation.isVisible = application.isInternal &&
                               ClientSessionsUtil.sessions(application, ClientKind.REMOTE)
                                 .any { clientAppSession ->
                                   clientAppSession.isConnected.value
                                 }
  }

  override fun actionPerformed(e: AnActionEvent) {
    terminateWireTransport()
  }

  companion object {
    val logger = logger<Companion>()

    @ApiStatus.Internal
    fun terminateWireTransport() {
      logger.info("")

      // The connected check from update is not repeated, so disconnected remote sessions are
      // visited too.
      for (session in ClientSessionsUtil.sessions(application, ClientKind.REMOTE)) {
        // terminate the transport source of every connection that currently has one
        ClientSessionHandler.getInstance(session).connectionModel.connections.forEach {
          it.transport.state.value?.source?.terminate()
        }
      }
    }
  }
}
