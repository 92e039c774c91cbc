// Stand-in for the IntelliJ Platform's FontFamilyService (host API): a font of a family, sub-family and style.
package com.intellij.openapi.editor.impl

import java.awt.Font

object FontFamilyService {
  @JvmStatic
  fun getFont(family: String, regularSubFamily: String?, boldSubFamily: String?, style: Int, size: Float): Font =
    Font(family, style, 1).deriveFont(style, size)
}
