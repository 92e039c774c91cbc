// Stand-in for JetBrains' bedsl BeUtil (host API): sizes in the frontend's unscaled units.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  /** [value] in unscaled pixels, as the frontend applies its own scale. */
  @JvmStatic
  fun descale(value: Int): Int = value / JBUI.scale(1)

  @JvmStatic
  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    Balloon.Position.below -> BePopupPosition.Below
    Balloon.Position.above -> BePopupPosition.Above
    Balloon.Position.atLeft -> BePopupPosition.AtLeft
    Balloon.Position.atRight -> BePopupPosition.AtRight
    null -> null
  }
}
