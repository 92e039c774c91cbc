package com.jetbrains.rdserver.lux.adapter

import java.awt.Component
import java.awt.KeyboardFocusManager
import java.awt.Window
import java.beans.PropertyChangeEvent
import java.beans.PropertyChangeListener
import java.util.function.Consumer
import javax.swing.SwingUtilities

/** Hands [listener] the focus owner whenever it changes: the component if it is in [window], else null. */
internal class LuxComponentAdapterTrackFocusedComponentInWindowKfmListenerClosure(
  private val focusManager: KeyboardFocusManager,
  private val window: Window,
  private val listener: Consumer<Component?>,
) : PropertyChangeListener {
  override fun propertyChange(event: PropertyChangeEvent) {
    if (event.propertyName != "focusOwner") return
    val owner = focusManager.focusOwner
    listener.accept(owner?.takeIf { it === window || SwingUtilities.getWindowAncestor(it) === window })
  }
}
