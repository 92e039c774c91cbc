/*
 * Invoking this suspending callable puts the captured holder into its loading-spinner state.
 */
package com.jetbrains.thinclient.fileEditors

internal class ThinClientTabIconHolderClosure1x1x1(
  private val holder: ThinClientTabIconHolder,
) {
  suspend operator fun invoke() {
    holder.setLoadingSpinner()
  }
}
