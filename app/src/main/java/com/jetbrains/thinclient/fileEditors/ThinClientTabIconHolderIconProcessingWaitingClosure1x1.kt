/*
 * Invoking this suspends the caller until waitForAvailable on the captured editor composite
 * returns, so follow-up work runs only afterwards.
 */
package com.jetbrains.thinclient.fileEditors

import com.intellij.openapi.fileEditor.impl.EditorComposite
import kotlinx.coroutines.CoroutineScope

internal class ThinClientTabIconHolderIconProcessingWaitingClosure1x1(
  private val composite: EditorComposite,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    composite.waitForAvailable()
  }
}
