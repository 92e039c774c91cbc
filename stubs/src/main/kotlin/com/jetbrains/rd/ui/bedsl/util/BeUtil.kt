// Stand-in for JetBrains' bedsl BeUtil (host API): sizes in the frontend's unscaled units.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.util.ui.JBUI

object BeUtil {
  /** [value] in unscaled pixels, as the frontend applies its own scale. */
  @JvmStatic
  fun descale(value: Int): Int = value / JBUI.scale(1)
}
