// Stand-in for the IntelliJ Platform's AntialiasingType (host API): the text antialiasing the user chose.
package com.intellij.ide.ui

import java.awt.RenderingHints

object AntialiasingType {
  /** The AWT text antialiasing hint for the editor or the rest of the UI. */
  @JvmStatic
  fun getKeyForCurrentScope(inEditor: Boolean): Any =
    if (UISettings.editorAntialiasingGreyscale || !inEditor) RenderingHints.VALUE_TEXT_ANTIALIAS_ON else RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
}
