package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.initDefaultProperties
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a control in step with its component's properties while the lifetime lasts, if the options track the component. */
internal object ComponentPropertiesTrackerUtil {
  private val defaultProperties = setOf("enabled", "visible", "focusable", "ToolTipText", "ancestor")

  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.initDefaultProperties(component)
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { event ->
      if (event.propertyName in defaultProperties) control.initDefaultProperties(component)
    }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
    // visibility changes come as component events, not property changes
    val visibility = object : ComponentAdapter() {
      override fun componentShown(e: ComponentEvent) = control.initDefaultProperties(component)
      override fun componentHidden(e: ComponentEvent) = control.initDefaultProperties(component)
    }
    lifetime.bracketIfAlive({ component.addComponentListener(visibility) }, { component.removeComponentListener(visibility) })
  }

  /** Calls [handler] with the component's client property [name] now and, if tracked, on each change. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime,
                                  handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { event -> handler(event.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
