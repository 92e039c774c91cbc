// Stand-in for JetBrains' bedsl DSL (host API): builders of the BeControl model, called members only.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

class BeLabel(val text: IPropertyView<String>) : BeControl()
class BeCheckbox(val text: String, val checked: IProperty<Boolean?>) : BeControl()
class BeTextBox(val text: IProperty<String>) : BeControl() {
  val validation: Property<ValidationCheckResult?> = Property(null)
}
class BeComboBox<T>(val selected: IProperty<T>, val items: List<BeControl>) : BeControl()
class BeScrollablePanel(val policy: BeScrollbarPolicy, content: BeControl) : BeControl() {
  init { children.add(content) }
}
class BeGrid(val name: String?) : BeControl()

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

fun label(text: String): BeControl = BeLabel(Property(text))

fun label(text: IPropertyView<String>, lifetime: Lifetime): BeControl = BeLabel(text)

fun checkbox(text: String, checked: IProperty<Boolean?>, lifetime: Lifetime): BeControl = BeCheckbox(text, checked)

fun textBox(text: IProperty<String>, lifetime: Lifetime): BeTextBox = BeTextBox(text)

fun <T> combobox(selected: IProperty<T>, lifetime: Lifetime, values: List<T>, render: (T) -> BeControl): BeControl =
  BeComboBox(selected, values.map(render))

/** Validates the text box's text on every change. */
fun BeTextBox.withValidationRule(lifetime: Lifetime, rule: (String) -> ValidationCheckResult): BeTextBox {
  text.advise(lifetime) { validation.value = rule(it) }
  return this
}

fun <T : BeControl> T.withMargin(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0): T =
  apply { margin = BeMargin(left, top, right, bottom) }

fun <T : BeControl> T.withMinSize(width: Int? = null): T = apply { minWidth = width }

fun <T : BeControl> T.withMaxSize(width: Int? = null): T = apply { maxWidth = width }

fun <T : BeControl> T.withCustomTextStyle(style: BeFontStyle): T = apply { textStyle = style }
