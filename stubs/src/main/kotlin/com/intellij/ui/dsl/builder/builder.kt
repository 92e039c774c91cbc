// Stand-in for the IntelliJ Platform's Kotlin UI DSL (host API): panels of rows of cells, each cell a Swing component
// that can be bound to a property (read when built, written on apply) and validated on apply.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import java.awt.Component
import java.awt.event.ActionEvent
import javax.swing.BoxLayout
import javax.swing.ButtonGroup
import javax.swing.Icon
import javax.swing.JComboBox
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JRadioButton
import javax.swing.JTextField
import javax.swing.JToggleButton
import javax.swing.event.DocumentEvent
import javax.swing.event.DocumentListener
import kotlin.reflect.KMutableProperty0

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

fun <T> MutableProperty<T>.toMutableProperty(): MutableProperty<T> = this

@Suppress("UNCHECKED_CAST")
fun <T : Any> MutableProperty<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) { if (value != null) this@toNullableProperty.set(value) }
}

enum class AlignX { LEFT, CENTER, RIGHT, FILL }
enum class RightGap { SMALL, COLUMNS }
enum class TopGap { SMALL, MEDIUM }

open class SpacingConfiguration {
  open val verticalComponentGap: Int = 6
  open val horizontalSmallGap: Int = 6
}

open class IntelliJSpacingConfiguration : SpacingConfiguration()

/** A text field with a "browse" button (here: the field alone). */
class TextFieldWithBrowseButton : JTextField()

class Cell<out T : JComponent>(val component: T, private val dialog: DialogPanel) {
  fun gap(gap: RightGap): Cell<T> = this
  fun align(align: AlignX): Cell<T> = this

  fun applyToComponent(action: T.() -> Unit): Cell<T> = apply { component.action() }

  fun onChanged(listener: (T) -> Unit): Cell<T> {
    val field = component as? JTextField ?: return this
    field.document.addDocumentListener(object : DocumentListener {
      override fun insertUpdate(e: DocumentEvent) = listener(component)
      override fun removeUpdate(e: DocumentEvent) = listener(component)
      override fun changedUpdate(e: DocumentEvent) = listener(component)
    })
    return this
  }

  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = apply { dialog.registerValidation { validation(component) } }

  internal fun registerApply(apply: () -> Unit) = dialog.registerApply(apply)
}

fun <T : JTextField> Cell<T>.bindText(property: MutableProperty<String>): Cell<T> = apply {
  component.text = property.get()
  registerApply { property.set(component.text) }
}

@Suppress("UNCHECKED_CAST")
fun <T, C : JComboBox<T>> Cell<C>.bindItem(property: MutableProperty<T?>): Cell<C> = apply {
  component.selectedItem = property.get()
  registerApply { property.set(component.selectedItem as T?) }
}

fun <T : JToggleButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

class ButtonsGroup internal constructor(private val dialog: DialogPanel) {
  internal val group = ButtonGroup()
  internal val values = LinkedHashMap<JRadioButton, Any?>()

  fun <T> bind(property: MutableProperty<T>, type: Class<T>) {
    values.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    dialog.registerApply {
      val selected = values.entries.firstOrNull { it.key.isSelected } ?: return@registerApply
      property.set(type.cast(selected.value))
    }
  }
}

class Row internal constructor(internal val container: JPanel, private val dialog: DialogPanel, private val buttons: ButtonsGroup?) {
  private fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, dialog).also { container.add(component) }

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))
  fun comment(text: String): Cell<JLabel> = cell(JLabel(text))
  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun radioButton(text: String, value: Any? = null): Cell<JRadioButton> {
    val button = JRadioButton(text)
    buttons?.let { it.group.add(button); it.values[button] = value }
    return cell(button)
  }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> = cell(TextFieldWithBrowseButton())

  fun <T> comboBox(items: Collection<T>): Cell<JComboBox<T>> {
    val combo = JComboBox<T>()
    items.forEach { combo.addItem(it) }
    return cell(combo)
  }

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(gap: TopGap): Row = this
}

open class Panel internal constructor(internal val container: JPanel, internal val dialog: DialogPanel, private val buttons: ButtonsGroup? = null) {
  private fun add(component: Component) { container.add(component) }

  fun row(label: String? = null, init: Row.() -> Unit): Row {
    val rowPanel = JPanel()
    if (label != null) rowPanel.add(JLabel(label))
    add(rowPanel)
    return Row(rowPanel, dialog, buttons).apply(init)
  }

  fun panel(init: Panel.() -> Unit): Panel {
    val nested = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    add(nested)
    return Panel(nested, dialog, buttons).apply(init)
  }

  fun customizeSpacingConfiguration(spacingConfiguration: SpacingConfiguration, init: Panel.() -> Unit) {
    init()
  }

  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val group = ButtonsGroup(dialog)
    Panel(container, dialog, group).init()
    return group
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel {
  val dialog = DialogPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
  Panel(dialog, dialog).init()
  return dialog
}
