// Stand-in for the IntelliJ Platform's IdeFocusManager (host API): the IDE's view of keyboard focus; here, AWT's.
package com.intellij.openapi.wm

import java.awt.Component
import java.awt.KeyboardFocusManager

class IdeFocusManager private constructor() {
  val focusOwner: Component?
    get() = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusOwner

  /** Moves focus to the focused window's default component (its most recent focus owner). */
  fun requestDefaultFocus(forced: Boolean) {
    val window = KeyboardFocusManager.getCurrentKeyboardFocusManager().focusedWindow ?: return
    (window.mostRecentFocusOwner ?: window).requestFocus()
  }

  companion object {
    private val global = IdeFocusManager()

    @JvmStatic
    fun getGlobalInstance(): IdeFocusManager = global
  }
}
