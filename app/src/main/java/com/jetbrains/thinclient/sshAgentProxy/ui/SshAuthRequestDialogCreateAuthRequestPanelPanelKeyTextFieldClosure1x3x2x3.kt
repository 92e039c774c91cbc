package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.ui.dsl.builder.MutableProperty
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState

// The key file field shows and sets the key path of the connection.
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelKeyTextFieldClosure1x3x2x3(
  private val connectionParams: AuthDialogState.ConnectionParams,
) : MutableProperty<String> {
  override fun get(): String = connectionParams.keyPath ?: ""

  override fun set(value: String) {
    connectionParams.keyPath = value.ifEmpty { null }
  }
}
