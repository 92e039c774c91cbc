package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

// A backend process asks for the client's SSH agent: the client answers whether its user gives access.
class SshAgentProxyModel {
  val requestAccess: RdCall<SshRequesterProcessInfo, Boolean> = RdCall()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel get() = getOrCreateExtension("sshAgentProxyModel") { SshAgentProxyModel() }
