// Stand-in for the IntelliJ Platform's AllIcons (host API): the platform's icons, as plain coloured squares.
package com.intellij.icons

import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

object AllIcons {
  object General {
    @JvmField val BalloonError: Icon = SquareIcon("BalloonError", Color.RED)
    @JvmField val InspectionsOK: Icon = SquareIcon("InspectionsOK", Color.GREEN)
  }

  private class SquareIcon(private val name: String, private val color: Color) : Icon {
    override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) {
      g.color = color
      g.fillRect(x, y, iconWidth, iconHeight)
    }
    override fun getIconWidth() = 16
    override fun getIconHeight() = 16
    override fun toString() = name
  }
}
