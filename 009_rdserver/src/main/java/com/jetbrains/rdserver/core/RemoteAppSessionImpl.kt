package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.connection.AppSessionInitAction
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

  /** Tells the registered listeners that this client's session starts; [lifetime] ends with it. */
  fun initialize(lifetime: LifetimeDefinition) {
    for (listener in RemoteClientSessionListener.EP_NAME.extensionList) {
      AppSessionInitAction(listener, lifetime, this).run()
    }
  }

  init {
    registerServiceInstance(ClientSessionHandler::class.java, RemoteClientSessionHandler(this, connectionHost))
  }

  private class RemoteClientSessionHandler(session: RemoteAppSessionImpl, override val connectionManager: ConnectionHost) :
    ClientSessionHandler(session)
}
