package com.jetbrains.thinclient.lux.swing

import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

// A panel whose content the backend draws (Lux); the adapter binds it to its model.
open class LuxFrontendPanel(val luxId: String) : JPanel(null) {
  // Told about each model signal the panel receives from or sends to the backend.
  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }

  var adapter: LuxFrontendPanelAdapter? = null

  override fun paintComponent(g: Graphics) {
    super.paintComponent(g)
    adapter?.paintComponent(g)
  }
}
