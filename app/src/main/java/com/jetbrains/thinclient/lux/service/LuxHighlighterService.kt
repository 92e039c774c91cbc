package com.jetbrains.thinclient.lux.service

import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import java.awt.Component
import java.awt.Graphics2D
import javax.swing.JComponent

// Internal mode: paints over a window which of its parts the backend draws (Lux) and which are backend controls.
object LuxHighlighterService {
  @Volatile
  private var flowCounter = 0

  // How many renderers have been highlighted.
  fun getFlowCounter(): Int = flowCounter

  fun setFlowCounter(value: Int) {
    flowCounter = value
  }

  fun paintHighlights(drawComponent: JComponent, g: Graphics2D) {
    val painter = AreaPainter(drawComponent, g)
    for (component in UIUtil.uiTraverser(drawComponent).preOrderDfsTraversal()) {
      if (component !is JComponent || !component.isVisible) continue
      painter.handleComponent(component, JBIterable.generate<Component>(component) { it.parent })
    }
    painter.paint()
  }
}
