// Stand-in for JetBrains' BeControl UI model (the rd UI automation model, host API): a control that a frontend renders.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val children: MutableList<BeControl> = ArrayList()
  val visible: Property<Boolean> = Property(true)
  val enabled: IProperty<Boolean> = Property(true)
  val tooltip: IProperty<String?> = Property(null)
  var margin: BeMargin = BeMargin()
  var minWidth: Int? = null
  var maxWidth: Int? = null
  var textStyle: BeFontStyle = BeFontStyle.REGULAR
}

data class BeMargin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
