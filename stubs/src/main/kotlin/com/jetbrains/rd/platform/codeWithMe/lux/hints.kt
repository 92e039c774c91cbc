// Stand-in for rd platform's Lux rendering-hint conversions (host API): AWT text hints to and from the Lux model.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.rd.ide.model.LxTextAntialiasing
import java.awt.RenderingHints

fun Any?.textAntiAliasingHintToLx(): LxTextAntialiasing = when (this) {
  RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, null -> LxTextAntialiasing.Off
  RenderingHints.VALUE_TEXT_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_GASP, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT -> LxTextAntialiasing.Greyscale
  else -> LxTextAntialiasing.Subpixel
}

fun LxTextAntialiasing.toAwtHint(): Any = when (this) {
  LxTextAntialiasing.Off -> RenderingHints.VALUE_TEXT_ANTIALIAS_OFF
  LxTextAntialiasing.Greyscale -> RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  LxTextAntialiasing.Subpixel -> RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB
}

fun Any?.fractionalMetricsEnabled(): Boolean = this == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun Boolean.fractionalMetricsAwtHint(): Any =
  if (this) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
