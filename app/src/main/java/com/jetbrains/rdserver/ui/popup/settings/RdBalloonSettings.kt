package com.jetbrains.rdserver.ui.popup.settings

import com.jetbrains.rd.ide.model.BeBalloonSettings
import java.awt.Color
import javax.swing.JComponent

/** What a balloon shows ([content]) and how, as a client's balloon is built from it. */
class RdBalloonSettings(
  val content: JComponent,
  private var title: String? = null,
  val fillColor: Color? = null,
  val hideOnClickOutside: Boolean = true,
  val fadeoutTime: Long = 0,
) {
  fun setTitle(title: String?) {
    this.title = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(title, fillColor, hideOnClickOutside, fadeoutTime)
}
