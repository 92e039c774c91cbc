package com.jetbrains.rdserver.lux.util

import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxKeyEvent
import com.jetbrains.rd.ide.model.LxKeyEventType
import com.jetbrains.rd.ide.model.LxMouseEvent
import com.jetbrains.rd.ide.model.LxMouseEventType
import java.awt.AWTEvent
import java.awt.Component
import java.awt.Window
import java.awt.event.KeyEvent
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

/** Turns a client's Lux input events for a mirrored window into AWT events and dispatches them. */
object UnattendedHostEventHelper {
  private val logger = logger<UnattendedHostEventHelper>()

  /**
   * Dispatches [event] to the component of [window] it is for: a mouse event to the component under it (a drag to
   * the component of [lastMousePressedEvent], where it started), a key event to the window's focus owner.
   * Returns the dispatched AWT event, or null for an event it doesn't convert.
   */
  fun convertAndDispatchLxEvent(session: ClientAppSession, event: LxEvent, window: Window, lastMousePressedEvent: MouseEvent?): AWTEvent? {
    val awtEvent = when (event) {
      is LxMouseEvent -> toMouseEvent(event, window, lastMousePressedEvent)
      is LxKeyEvent -> toKeyEvent(event, window)
      else -> null
    }
    if (awtEvent == null) {
      logger.debug { "Not dispatched for ${session.clientId}: $event" }
      return null
    }
    IdeEventQueue.getInstance().dispatchEvent(awtEvent)
    return awtEvent
  }

  private fun toMouseEvent(event: LxMouseEvent, window: Window, lastMousePressedEvent: MouseEvent?): MouseEvent {
    val target: Component = lastMousePressedEvent?.component
                            ?: SwingUtilities.getDeepestComponentAt(window, event.x, event.y)
                            ?: window
    val point = SwingUtilities.convertPoint(window, event.x, event.y, target)
    val id = when (event.type) {
      LxMouseEventType.Pressed -> MouseEvent.MOUSE_PRESSED
      LxMouseEventType.Released -> MouseEvent.MOUSE_RELEASED
      LxMouseEventType.Clicked -> MouseEvent.MOUSE_CLICKED
      LxMouseEventType.Moved -> MouseEvent.MOUSE_MOVED
      LxMouseEventType.Dragged -> MouseEvent.MOUSE_DRAGGED
      LxMouseEventType.Entered -> MouseEvent.MOUSE_ENTERED
      LxMouseEventType.Exited -> MouseEvent.MOUSE_EXITED
    }
    return MouseEvent(target, id, System.currentTimeMillis(), event.modifiers, point.x, point.y, event.clickCount, false, event.button)
  }

  private fun toKeyEvent(event: LxKeyEvent, window: Window): KeyEvent {
    val target: Component = window.mostRecentFocusOwner ?: window
    return when (event.type) {
      LxKeyEventType.Pressed -> KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), event.modifiers, event.keyCode, event.keyChar)
      LxKeyEventType.Released -> KeyEvent(target, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), event.modifiers, event.keyCode, event.keyChar)
      LxKeyEventType.Typed -> KeyEvent(target, KeyEvent.KEY_TYPED, System.currentTimeMillis(), event.modifiers, KeyEvent.VK_UNDEFINED, event.keyChar)
    }
  }
}
