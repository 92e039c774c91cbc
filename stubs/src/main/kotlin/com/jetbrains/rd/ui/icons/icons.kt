// Stand-in for rd ui's icon conversion (host API): the icon an icon model names.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class ModelIcon(val model: IconModel) : Icon {
  override fun paintIcon(c: Component?, g: Graphics?, x: Int, y: Int) {}
  override fun getIconWidth() = 16
  override fun getIconHeight() = 16
  override fun toString() = "Icon(${model.id})"
}

fun fromModel(model: IconModel): Icon = ModelIcon(model)

/** The model of an icon: the one it was made from, or one named after it. */
fun Icon.toModel(): IconModel = (this as? ModelIcon)?.model ?: IconModel(toString())
