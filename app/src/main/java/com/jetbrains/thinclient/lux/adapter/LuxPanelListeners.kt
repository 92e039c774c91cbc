package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener

// Reports the panel's size and position to the backend when it is resized or moved.
internal class LuxPanelResizeListener(private val panel: LuxFrontendPanel) : ComponentAdapter() {
  override fun componentResized(e: ComponentEvent) {
    panel.adapter?.updateSizeForModel()
  }

  override fun componentMoved(e: ComponentEvent) {
    if (panel.isShowing) panel.adapter?.updatePositionForModel()
  }
}

// Reports the panel's position when it gets into another parent, while the lifetime lasts.
internal class LuxPanelParentListener(private val lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  override fun hierarchyChanged(e: HierarchyEvent) {
    if (e.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong() == 0L) return
    lifetime.executeIfAlive {
      if (panel.isShowing) panel.adapter?.updatePositionForModel()
    }
  }
}
