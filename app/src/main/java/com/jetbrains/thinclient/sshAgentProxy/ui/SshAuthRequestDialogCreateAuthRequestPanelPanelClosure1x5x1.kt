package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.ui.dsl.builder.MutableProperty
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState

// The combo box shows and sets for how long access is given.
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x5x1(
  private val authDialogState: AuthDialogState,
) : MutableProperty<ProvideAccessType> {
  override fun get(): ProvideAccessType = authDialogState.provideAccessType

  override fun set(value: ProvideAccessType) {
    authDialogState.provideAccessType = value
  }
}
