/*
 * Invoking this cancels the captured job; further invocations after cancellation have no effect.
 */
package com.jetbrains.thinclient.fileEditors

import kotlinx.coroutines.Job

internal class ThinClientTabIconHolderClosure1x1x2(
  private val loadingSpinnerWaiting: Job,
) {
  suspend operator fun invoke() {
    loadingSpinnerWaiting.cancel()
  }
}
