/*
 * Invoking this suspends for the holder's delayFromRegistry value; a non-positive value returns at
 * once, and cancelling the caller ends the wait early.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ThinClientTabIconHolderLoadingSpinnerWaitingClosure1x1(
  private val holder: ThinClientTabIconHolder,
) {
  suspend operator fun invoke(scope: CoroutineScope) {
    delay(holder.delayFromRegistry)
  }
}
