// Stand-in for the IntelliJ Platform's UISettings (host API): the appearance settings fonts are drawn with.
package com.intellij.ide.ui

import java.awt.RenderingHints

object UISettings {
  @Volatile
  var editorAntialiasingGreyscale: Boolean = true

  @Volatile
  var editorFractionalMetrics: Boolean = false

  @JvmStatic
  fun getEditorFractionalMetricsHint(): Any =
    if (editorFractionalMetrics) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
}
