// Stand-in for the JetBrains Runtime's API (outside code): font metrics as the runtime computes them.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext
import java.awt.image.BufferedImage

object JBR {
  interface FontMetricsAccessor {
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics
    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float
  }

  private val accessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): FontMetrics {
      val g = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
      try {
        g.transform = context.transform
        g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, context.antiAliasingHint)
        g.setRenderingHint(java.awt.RenderingHints.KEY_FRACTIONALMETRICS, context.fractionalMetricsHint)
        return g.getFontMetrics(font)
      }
      finally {
        g.dispose()
      }
    }

    override fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float =
      metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.fontRenderContext).width.toFloat()
  }

  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = accessor
}
