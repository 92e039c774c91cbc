package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.application.EDT
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.TextFieldWithBrowseButton
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Path
import kotlin.io.path.exists

// Off the EDT: when the autodetected key file exists and no key is given, the field offers it.
internal class SshAuthRequestDialogCreateAuthRequestPanelPanelClosure1x3x2x1(
  private val authDialogState: AuthDialogState,
  private val keyPathField: Cell<TextFieldWithBrowseButton>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val detected = authDialogState.connectionParams.autodetectedKeyPath ?: return
    if (!Path.of(detected).exists()) return
    withContext(Dispatchers.EDT) {
      if (keyPathField.component.text.isEmpty()) keyPathField.component.toolTipText = detected
    }
  }
}
