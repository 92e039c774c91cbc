package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.IPropertyView

/** The protocol of a remote client's session; local sessions have none. */
fun ClientSession.getProtocol(): IProtocol = when (this) {
  is RemoteAppSessionImpl -> protocol
  is RemoteProjectSessionImpl -> appSession.protocol
  else -> error("$this is not a remote session and has no protocol")
}

val ClientAppSession.protocol: IProtocol get() = getProtocol()

/** The model of the session's project in the client's protocol. */
fun ClientProjectSession.getProtocolModel(): Solution =
  (this as? RemoteProjectSessionImpl)?.solution ?: error("$this is not a remote session and has no protocol model")

val ClientProjectSession.protocolModel: Solution
  @JvmName("protocolModelOf") get() = getProtocolModel()

val ClientAppSession.isConnected: IPropertyView<Boolean>
  get() = (this as? RemoteAppSessionImpl)?.isConnected ?: error("$this is not a remote session")
