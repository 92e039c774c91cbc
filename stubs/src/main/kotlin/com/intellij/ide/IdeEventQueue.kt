// Stand-in for the IntelliJ Platform's IdeEventQueue (host API): dispatches AWT events the IDE way; here, to their source.
package com.intellij.ide

import java.awt.AWTEvent
import java.awt.Component

class IdeEventQueue private constructor() {
  fun dispatchEvent(event: AWTEvent) {
    (event.source as? Component)?.dispatchEvent(event)
  }

  companion object {
    private val instance = IdeEventQueue()

    @JvmStatic
    fun getInstance(): IdeEventQueue = instance
  }
}
