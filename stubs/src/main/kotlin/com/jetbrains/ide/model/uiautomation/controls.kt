// Stand-in for JetBrains' UI automation model controls (host API): labels, rich text, text boxes, icons, grids, combo boxes.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Color
import javax.swing.Icon

abstract class BeAbstractText : BeControl() {
  /** Index of the character shown as the mnemonic, -1 for none. */
  val shortcutIndex: IProperty<Int> = Property(-1)
}

class BeLabel(val isRichText: Boolean = false) : BeAbstractText() {
  val text: IProperty<String> = Property("")
}

/** Text in parts, each with its own foreground and style. */
data class RichTextModel(val parts: List<RichTextPart>) {
  data class RichTextPart(val text: String, val foreground: Color? = null, val style: Int = 0)

  val plainText: String get() = parts.joinToString("") { it.text }
}

class BeRichText(text: RichTextModel) : BeAbstractText() {
  val text: IProperty<RichTextModel> = Property(text)
}

class BeCheckbox(val text: String, val checked: IProperty<Boolean?>) : BeControl()

data class ValidationResult(val state: ValidationStates, val message: String? = null)

enum class ValidationStyle { Border, Tooltip }

/** A control whose input is validated; the result is shown in its validation style. */
abstract class BeControlWithValidationOnProperty : BeControl() {
  val validationResult: IProperty<ValidationResult> = Property(ValidationResult(ValidationStates.validationPassed))
  val validationStyle: IProperty<ValidationStyle> = Property(ValidationStyle.Tooltip)
}

class BeTextBox(val text: IProperty<String>) : BeControlWithValidationOnProperty()

class BeIcon(val icon: IProperty<Icon?>) : BeControl()

/** A combo box choosing among [values]; [selectedIndex] follows the choice. */
class BeComboBox(val values: List<BeControl>, selected: BeControl?) : BeControlWithValidationOnProperty() {
  val selectedIndex: IProperty<Int> = Property(values.indexOf(selected))
}

/** An editable combo box: [selected] edits the value, [values] offer choices. */
class BeEditorComboBox(val selected: BeControl) : BeControlWithValidationOnProperty() {
  val values: MutableList<BeControl> = ArrayList()
  val selectedIndex: IProperty<Int> = Property(-1)
}

class BeScrollablePanel(val policy: BeScrollbarPolicy, content: BeControl) : BeControl() {
  init { children.add(content) }
}

class BeGrid(val name: String?, val orientation: Orientation = Orientation.Vertical) : BeControl() {
  enum class Orientation { Horizontal, Vertical }
}

/** A control whose behaviour (clicks, keys) the backend handles. */
class BeBehaviorControl(val control: BeControl) : BeControl() {
  init { children.add(control) }
}
