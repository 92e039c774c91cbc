// Stand-in for the IntelliJ Platform's SimpleTextAttributes (host API): a text style and colour.
package com.intellij.ui

import java.awt.Color

class SimpleTextAttributes(val style: Int, val fgColor: Color?) {
  companion object {
    const val STYLE_PLAIN = 0
    const val STYLE_BOLD = 1

    @JvmField val REGULAR_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, null)
    @JvmField val GRAY_ATTRIBUTES = SimpleTextAttributes(STYLE_PLAIN, Color.GRAY)
  }
}
