package com.jetbrains.thinclient.options

import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

// The loading panel of a remote page: shown, it asks the backend for the content; hidden, it lets the content go.
internal class ThinClientRemoteConfigurableCreateComponentClosure(
  private val configurable: ThinClientRemoteConfigurable,
) : AncestorListener {
  override fun ancestorAdded(event: AncestorEvent?) {
    configurable.isLoadingPanelVisible = true
    configurable.requestContent()
    if (configurable.isAvailable()) configurable.requestTopComponent()
  }

  override fun ancestorRemoved(event: AncestorEvent?) {
    configurable.isLoadingPanelVisible = false
    configurable.disposeContentComponentIfPossible()
  }

  override fun ancestorMoved(event: AncestorEvent?) {}
}
