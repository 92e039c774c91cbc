// Stand-in for the IntelliJ Platform's TextAttributes (host API).
package com.intellij.openapi.editor.markup

import java.awt.Color

data class TextAttributes(val foregroundColor: Color? = null, val backgroundColor: Color? = null, val fontType: Int = 0)
