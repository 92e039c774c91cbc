// Stand-in for the IntelliJ Platform's IdeKeyboardFocusManagerPeer (host API): delivers focus between components
// of windows the IDE's toolkit draws itself.
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.Window
import java.awt.event.FocusEvent

object IdeKeyboardFocusManagerPeer {
  /** Tells [old] it lost focus and [lightweightChild] (in [window]) it gained it; false if the child can't take focus. */
  @JvmStatic
  fun deliverFocus(old: Component?, lightweightChild: Component, window: Window, temporary: Boolean,
                   focusedWindowChangeAllowed: Boolean, time: Long, cause: FocusEvent.Cause): Boolean {
    if (!lightweightChild.isFocusable || !lightweightChild.isShowing) return false
    if (old != null && old !== lightweightChild) old.dispatchEvent(FocusEvent(old, FocusEvent.FOCUS_LOST, temporary, lightweightChild, cause))
    lightweightChild.dispatchEvent(FocusEvent(lightweightChild, FocusEvent.FOCUS_GAINED, temporary, old, cause))
    return true
  }
}
