package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.AppSessionInitAction
import com.jetbrains.rdserver.connection.SessionStarter
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import com.jetbrains.rd.ide.model.Solution
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rdserver.settings.BackendPerClientSettingsStorageService
import com.jetbrains.rdserver.connection.ClientSessionHandler
import com.jetbrains.rdserver.connection.ConnectionHost

/** The application session of a client connected over [protocol]; its connections are kept by [connectionHost]. */
class RemoteAppSessionImpl(
  clientId: ClientId,
  type: ClientType,
  val protocol: IProtocol,
  val connectionHost: ConnectionHost,
) : ClientAppSessionImpl(clientId, type) {
  /** True while at least one connection of this client has a live transport. */
  val isConnected: IPropertyView<Boolean> get() = connectionHost.isConnected

  /**
   * Tells the registered listeners that this client's session starts, then starts its project sessions; [lifetime]
   * ends with it. A project session that fails to start is logged, as the session's coroutines are.
   */
  fun initialize(lifetime: LifetimeDefinition) {
    for (listener in RemoteClientSessionListener.EP_NAME.extensionList) {
      AppSessionInitAction(listener, lifetime, this).run()
    }
    for (projectSession in projectSessions) {
      lifetime.coroutineScope.launch(CoroutineExceptionHandler { _, e -> LOG.error("$projectSession failed to start", e) }) {
        startProjectSession(this, projectSession as RemoteProjectSessionImpl, lifetime.createNested())
      }
    }
  }

  /**
   * Starts this client's session with a project: the client's settings wait for the project to be ready, the
   * registered listeners are told before and after, and the project model's messages start flowing to the client.
   */
  suspend fun startProjectSession(coroutineScope: CoroutineScope, projectSession: RemoteProjectSessionImpl, lifetime: LifetimeDefinition) {
    val listeners = object : RemoteClientSessionListener {
      override fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) =
        RemoteClientSessionListener.EP_NAME.extensionList.forEach { it.beforeProjectSessionInitialized(lifetime, projectSession) }

      override fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) =
        RemoteClientSessionListener.EP_NAME.extensionList.forEach { it.projectSessionInitialized(lifetime, projectSession, solution) }
    }
    getService(BackendPerClientSettingsStorageService::class.java).listenForProjectReady(projectSession.project)
    val deliveries = ApplicationManager.getApplication().getService(PerClientProtocolExtListenerManager::class.java)
    SessionStarter(this, deliveries, projectSession, projectSession.solution, listeners, lifetime).start(coroutineScope)
  }

  init {
    registerServiceInstance(ClientSessionHandler::class.java, RemoteClientSessionHandler(this, connectionHost))
  }

  private companion object {
    private val LOG = logger<RemoteAppSessionImpl>()
  }

  private class RemoteClientSessionHandler(session: RemoteAppSessionImpl, override val connectionManager: ConnectionHost) :
    ClientSessionHandler(session)
}
