// Stand-in for JetBrains' bedsl DSL (host API): builders of the BeControl model, called members only.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeCheckbox
import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeIcon
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

class VerticalGridBuilder {
  internal val grid = BeGrid(null)
  fun row(init: () -> BeControl) {
    grid.children.add(init())
  }
}

class SpanGridBuilder(name: String) {
  internal val grid = BeGrid(name)
  private var columns = 0

  fun newRowChild(width: BeSizingType, height: BeSizingType, span: Int, stretch: Boolean, init: () -> BeControl) {
    grid.children.add(init())
    columns = span
  }

  fun existingRowChild(width: BeSizingType, span: Int, stretch: Boolean, init: () -> BeControl) {
    grid.children.add(init())
    columns += span
  }
}

fun verticalGrid(init: VerticalGridBuilder.() -> Unit): BeControl = VerticalGridBuilder().apply(init).grid

fun verticalGrid(name: String, init: SpanGridBuilder.() -> Unit): BeControl = SpanGridBuilder(name).apply(init).grid

fun scrollablePanel(verticalScrollbarPolicy: BeScrollbarPolicy, init: () -> BeControl): BeControl =
  BeScrollablePanel(verticalScrollbarPolicy, init())

fun label(text: String): BeControl = BeLabel().also { it.text.set(text) }

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl = BeLabel().also { label -> text.advise(lifetime) { label.text.set(it) } }

fun richText(text: RichTextModel): BeRichText = BeRichText(text)

fun icon(lifetime: Lifetime, icon: IProperty<out javax.swing.Icon?>): BeIcon = BeIcon(Property<javax.swing.Icon?>(null)).also { control ->
  icon.advise(lifetime) { control.icon.set(it) }
}

/** A grid laid out in a row; [init] adds its cells. */
fun horizontalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(null, BeGrid.Orientation.Horizontal).apply(init)

/** Makes [element] the grid's only cell. */
fun BeGrid.setElement(element: BeControl) {
  children.clear()
  children.add(element)
}

fun checkbox(text: String, checked: IProperty<Boolean?>, lifetime: Lifetime): BeControl = BeCheckbox(text, checked)

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, values: List<T>, render: (T) -> BeControl): BeControl {
  val control = BeComboBox(values.map(render), null)
  selected.advise(lifetime) { control.selectedIndex.set(values.indexOf(it)) }
  control.selectedIndex.advise(lifetime) { index -> values.getOrNull(index)?.let { selected.set(it) } }
  return control
}

/** A combo box of [values] with [selected] chosen; [onChange] gets each value the user chooses. */
fun Lifetime.combobox(values: List<BeControl>, selected: BeControl, placeholder: String, onChange: (BeControl) -> Unit,
                      render: (BeControl) -> BeControl): BeComboBox {
  val control = BeComboBox(values.map(render), render(selected))
  control.selectedIndex.change.advise(this) { index -> values.getOrNull(index)?.let(onChange) }
  return control
}

/** Validates the text box's text on every change. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox {
  text.advise(lifetime) { rule(it).let { result -> validationResult.set(ValidationResult(result.states, result.message)) } }
  return this
}

fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T =
  apply { margin = BeMargin(left, top, right, bottom) }

fun <T : BeControl> T.withMargin(margin: BeMargin): T = apply { this.margin = margin }

fun <T : BeControl> T.withMinSize(width: Int? = null): T = apply { minWidth = width }

fun <T : BeControl> T.withMaxSize(width: Int? = null): T = apply { maxWidth = width }

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = apply { textStyle = style }

fun <T : BeControl> T.withBorder(border: com.jetbrains.ide.model.uiautomation.BeBorder): T = apply { this.border = border }

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = apply { preferredSize = java.awt.Dimension(width, height) }

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = apply { minSize = java.awt.Dimension(width, height); minWidth = width }

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = apply { maxSize = java.awt.Dimension(width, height); maxWidth = width }
