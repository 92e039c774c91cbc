package com.jetbrains.rdserver.core

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.IProtocol

/** The application session of a client connected over [protocol]; the controller is the client who owns the backend. */
class RemoteAppSessionImpl(clientId: ClientId, val protocol: IProtocol, val isController: Boolean) : ClientAppSession(clientId) {
  override fun toString() = "RemoteAppSession($clientId${if (isController) ", controller" else ""})"
}
