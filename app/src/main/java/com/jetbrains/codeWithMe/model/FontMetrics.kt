package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.LxTextAntialiasing

// The fonts the host measures text with, as the client draws them.
enum class FontType { Editor, Monospaced, UI }

// Which font, size, screen scale and text hints a set of metrics is for.
data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: LxTextAntialiasing,
  val fractionalMetrics: Boolean,
)

// The widths of the ASCII characters and of a Chinese and a Korean sample.
class CharacterAdvances(val advances: FloatArray, val chineseWidth: Float, val koreanWidth: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

// How the client draws text, so that the host lays it out alike.
class RemoteTextRenderingProperties(
  val uiAntialiasing: LxTextAntialiasing,
  val uiFractionalMetrics: Boolean,
  val editorAntialiasing: LxTextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
