package com.jetbrains.rdserver.unattendedHost

import com.intellij.ui.ExperimentalUI
import kotlinx.coroutines.CoroutineScope

/** Stores the new-UI choice made in premain, on the EDT. */
internal class UnattendedStarterUtilStartClosure2 : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
    UnattendedStarterUtil.needsToStoreNewUiInStart = false
  }
}
