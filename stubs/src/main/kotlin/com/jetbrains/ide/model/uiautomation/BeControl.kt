// Stand-in for JetBrains' BeControl UI model (the rd UI automation model, host API): a control that a frontend renders.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IOptProperty
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val children: MutableList<BeControl> = ArrayList()
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val enabled: IProperty<Boolean> = Property(true)
  val focusable: IProperty<Boolean> = Property(true)
  val tooltip: IProperty<String?> = Property(null)
  /** The id tests and automation find the control by; empty if it has none. */
  val controlId: IProperty<String> = Property("")
  /** The data id the control was converted from, if any. */
  val dataId: IOptProperty<Any> = OptProperty()
  var border: BeBorder? = null
  var preferredSize: java.awt.Dimension? = null
  var minSize: java.awt.Dimension? = null
  var maxSize: java.awt.Dimension? = null
  var margin: BeMargin = BeMargin()
  var minWidth: Int? = null
  var maxWidth: Int? = null
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
}

data class BeMargin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)

enum class ControlVisibility { Visible, Hidden, Collapsed }

/** A border drawn around a control. */
abstract class BeBorder

class BeEmptyBorder : BeBorder()

class BeTitledBorder(val title: String, val titleIndent: Int, val margin: BeMargin) : BeBorder()
