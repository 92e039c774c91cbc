// Stand-in for the IntelliJ Platform's InplaceRefactoring (host API): whether in-place refactorings show balloons headless.
package com.intellij.refactoring.rename.inplace

object InplaceRefactoring {
  @Volatile
  private var showBalloonHeadless: Boolean = false

  @JvmStatic
  fun setShowBalloonInHeadlessMode(show: Boolean) {
    showBalloonHeadless = show
  }
}
