// Stand-in for the IntelliJ Platform's IdeaTitledBorder and NamedBorder (host API): a titled section border and
// an empty border known by name.
package com.intellij.ui.border

import java.awt.Component
import java.awt.Graphics
import java.awt.Insets
import javax.swing.border.Border

class IdeaTitledBorder(val title: String, val insideInsets: Insets, val outsideInsets: Insets) : Border {
  override fun paintBorder(c: Component?, g: Graphics?, x: Int, y: Int, width: Int, height: Int) {}
  override fun getBorderInsets(c: Component?): Insets =
    Insets(insideInsets.top + outsideInsets.top, insideInsets.left + outsideInsets.left,
           insideInsets.bottom + outsideInsets.bottom, insideInsets.right + outsideInsets.right)
  override fun isBorderOpaque() = false
}

class NamedBorder(val name: String, private val insets: Insets) : Border {
  override fun paintBorder(c: Component?, g: Graphics?, x: Int, y: Int, width: Int, height: Int) {}
  override fun getBorderInsets(c: Component?): Insets = insets.clone() as Insets
  override fun isBorderOpaque() = false
}
