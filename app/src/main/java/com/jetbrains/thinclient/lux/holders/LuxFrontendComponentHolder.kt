package com.jetbrains.thinclient.lux.holders

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel

// A backend Lux panel shown by the frontend: its Swing panel and the adapter binding the two, for a lifetime.
class LuxFrontendComponentHolder(lifetime: Lifetime, val model: LxPanel) {
  val component: LuxFrontendPanel = LuxFrontendPanel(model.location)
  val panel: LuxFrontendPanelAdapter = LuxFrontendPanelAdapter(lifetime, component, model)

  init {
    component.adapter = panel
    LuxClientService.getInstance().register(lifetime, this)
  }

  override fun toString(): String = model.location
}
