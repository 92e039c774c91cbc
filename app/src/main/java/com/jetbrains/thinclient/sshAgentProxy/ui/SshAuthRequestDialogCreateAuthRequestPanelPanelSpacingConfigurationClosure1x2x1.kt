package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration

// The requester's details are listed without gaps between their rows.
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelSpacingConfigurationClosure1x2x1 : IntelliJSpacingConfiguration() {
  override val verticalComponentGap: Int = 0
}
