package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.ui.dsl.builder.MutableProperty
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState

// The radio buttons show and set how the connection forwards the agent.
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x4(
  private val connectionParams: AuthDialogState.ConnectionParams,
) : MutableProperty<ForwardingType> {
  override fun get(): ForwardingType = connectionParams.forwardingType

  override fun set(value: ForwardingType) {
    connectionParams.forwardingType = value
  }
}
