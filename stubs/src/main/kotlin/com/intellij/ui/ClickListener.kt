// Stand-in for the IntelliJ Platform's ClickListener (host API): its synthetic click event.
package com.intellij.ui

import java.awt.Component
import java.awt.event.MouseEvent

abstract class ClickListener {
  /** A click the IDE makes itself, not one a user made. */
  class SyntheticClickEvent(
    source: Component, `when`: Long, modifiers: Int, x: Int, y: Int, clickCount: Int, popupTrigger: Boolean, button: Int,
  ) : MouseEvent(source, MOUSE_CLICKED, `when`, modifiers, x, y, clickCount, popupTrigger, button)
}
