package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.Solution

/** The protocol of a remote client's session; local sessions have none. */
fun ClientAppSession.getProtocol(): IProtocol =
  (this as? RemoteAppSessionImpl)?.protocol ?: error("$this is not a remote session and has no protocol")

val ClientAppSession.protocol: IProtocol
  @JvmName("protocolOf") get() = getProtocol()

/** The project's model in the protocol of a remote client's project session. */
val ClientProjectSession.protocolModel: Solution
  get() = (this as? RemoteProjectSessionImpl)?.solution ?: error("$this is not a remote session and has no protocol model")
