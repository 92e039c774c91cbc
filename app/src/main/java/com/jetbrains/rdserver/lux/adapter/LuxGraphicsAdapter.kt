package com.jetbrains.rdserver.lux.adapter

import com.jetbrains.rd.ide.model.LxDrawImageCommand
import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxRectangle
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Color
import java.awt.Font
import java.awt.FontMetrics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.Window
import java.awt.image.BufferedImage

/**
 * Paints a bound adapter's window for one client: the window paints into [backBuffer], and [flush] sends what was
 * painted since the last flush to the panel's model as a draw operation.
 */
internal class LuxGraphicsAdapter(val connection: LuxHostConnection, private val model: LxPanel, private val window: Window) {
  private var color: Color? = null
  private var background: Color? = null
  private var font: Font? = null
  private var graphicsConfiguration: GraphicsConfiguration? = null

  /** Whether something was painted since the last flush. */
  private var painted = false

  var backBuffer: BufferedImage? = null
    private set

  private fun buffer(): BufferedImage {
    val width = maxOf(1, window.width)
    val height = maxOf(1, window.height)
    backBuffer?.takeIf { it.width == width && it.height == height }?.let { return it }
    return BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB).also { backBuffer = it }
  }

  fun createGraphics(): Graphics2D {
    val graphics = buffer().createGraphics()
    color?.let { graphics.color = it }
    background?.let { graphics.background = it }
    font?.let { graphics.font = it }
    painted = true
    return graphics
  }

  fun getFontMetrics(font: Font): FontMetrics {
    val graphics = buffer().createGraphics()
    try {
      return graphics.getFontMetrics(font)
    }
    finally {
      graphics.dispose()
    }
  }

  fun setColor(c: Color) {
    color = c
  }

  fun setBackground(c: Color) {
    background = c
  }

  fun setFont(f: Font) {
    font = f
  }

  /** A new screen: the next paint starts on a fresh buffer. */
  fun setGraphicsConfiguration(gc: GraphicsConfiguration) {
    if (gc == graphicsConfiguration) return
    graphicsConfiguration = gc
    backBuffer = null
  }

  fun drawOperationsCollected(): Int = if (painted) 1 else 0

  fun clear() {
    painted = false
  }

  fun flush() {
    if (!painted) return
    painted = false
    val image = backBuffer ?: return
    val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
    model.graphics.drawOperations.fire(listOf(LxDrawOperation(LxDrawImageCommand(LxRectangle(0, 0, image.width, image.height), pixels))))
  }

  fun dispose() {
    painted = false
    backBuffer = null
  }
}
