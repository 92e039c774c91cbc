package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import javax.swing.JComboBox
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/** Follows the combo box's model: its selection goes to the control; a changed list of items is converted again. */
internal class JComboBoxConverterGetNonEditableDataListenerClosure<T>(
  private val control: BeComboBox,
  private val converter: JComboBoxConverter<T>,
  private val component: JComboBox<T>,
  private val trackOptions: TrackOptions,
  private val lifetime: Lifetime,
) : ListDataListener {
  /** The items as the client has them, converted again when the model's items change. */
  var items = control.values
    private set

  override fun contentsChanged(e: ListDataEvent) {
    if (!lifetime.isAlive) return
    if (e.index0 == -1 && e.index1 == -1) {
      control.selectedIndex.set(component.selectedIndex)
      return
    }
    reconvert()
  }

  override fun intervalAdded(e: ListDataEvent) = reconvert()

  override fun intervalRemoved(e: ListDataEvent) = reconvert()

  private fun reconvert() {
    if (!lifetime.isAlive) return
    items = converter.convertNonEditableItems(component, trackOptions, lifetime)
    control.selectedIndex.set(component.selectedIndex)
  }
}
