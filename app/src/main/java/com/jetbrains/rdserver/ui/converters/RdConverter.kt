package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.setTextFrom
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import java.awt.Component
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel

/** Converts one kind of Swing component to the BeControl model a client renders. */
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl
}

/** The converters by component class; a component is converted by the one of its nearest class. */
internal object RdConverters {
  private val LOG = logger<RdConverters>()

  private val converters: Map<Class<*>, () -> RdConverter<*>> = mapOf(
    JComboBox::class.java to { JComboBoxConverter<Any?>() },
  )

  @Suppress("UNCHECKED_CAST")
  fun <T : Component> find(component: T): RdConverter<T>? {
    var type: Class<*>? = component.javaClass
    while (type != null) {
      converters[type]?.let { return it() as RdConverter<T> }
      type = type.superclass
    }
    return null
  }
}

/**
 * This component as a BeControl: by its converter; a label as a label; any other component is handed to the
 * client as it is (mirrored).
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  RdConverters.find(this)?.let { return it.convert(this, trackOptions, lifetime) }
  return when (this) {
    is JLabel -> BeLabel().also { control ->
      control.setTextFrom(text, foreground, displayedMnemonicIndex)
      ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(this, trackOptions, control, lifetime)
    }
    is JComponent -> createDirectTransferComponent(lifetime, trackOptions.session, this)
    else -> throw IllegalArgumentException("${javaClass.name} is not a Swing component and can't be converted")
  }
}
