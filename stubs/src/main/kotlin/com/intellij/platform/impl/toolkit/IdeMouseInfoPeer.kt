// Stand-in for the IntelliJ Platform's IdeMouseInfoPeer (host API): where the pointer is; here, AWT's pointer
// over the showing windows (none when headless).
package com.intellij.platform.impl.toolkit

import java.awt.Component
import java.awt.GraphicsEnvironment
import java.awt.MouseInfo
import java.awt.Point
import java.awt.Window
import javax.swing.SwingUtilities

object IdeMouseInfoPeer {
  @JvmStatic
  fun getComponentUnderCursor(): Component? {
    if (GraphicsEnvironment.isHeadless()) return null
    val pointer = MouseInfo.getPointerInfo()?.location ?: return null
    return Window.getWindows().filter { it.isShowing }.firstNotNullOfOrNull { window ->
      val local = Point(pointer).also { SwingUtilities.convertPointFromScreen(it, window) }
      if (window.contains(local)) SwingUtilities.getDeepestComponentAt(window, local.x, local.y) else null
    }
  }
}
