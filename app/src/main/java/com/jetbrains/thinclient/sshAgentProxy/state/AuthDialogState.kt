package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

// The choices of the SSH access dialog.
class AuthDialogState(val connectionParams: ConnectionParams, var provideAccessType: ProvideAccessType = ProvideAccessType.Once) {
  class ConnectionParams(
    var forwardingType: ForwardingType = ForwardingType.LocalAgent,
    var keyPath: String? = null,
    val autodetectedKeyPath: String? = null,
  )
}
