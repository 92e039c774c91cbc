package com.jetbrains.thinclient.lux.rendering

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.ide.model.LxFillRectCommand
import com.jetbrains.rd.ide.model.LxGraphics
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Color
import java.awt.Graphics2D
import java.awt.image.BufferedImage
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent

// Applies the backend's draw operations to a buffer of the panel's size and paints the buffer.
class LuxRenderer(lifetime: Lifetime, private val panel: JComponent, graphics: LxGraphics) {
  val listeners: MutableList<LuxRendererListener> = CopyOnWriteArrayList()

  @Volatile
  private var buffer: BufferedImage? = null

  val bitmapSizeInBytes: Long get() = buffer?.let { it.width.toLong() * it.height * 4 } ?: 0L

  init {
    graphics.drawOperations.advise(lifetime) { operations -> operations.forEach { apply(it) } }
  }

  // A buffer of the panel's current size; the content comes with the next operations.
  fun updateRenderer() {
    val width = panel.width.coerceAtLeast(1)
    val height = panel.height.coerceAtLeast(1)
    if (buffer?.width != width || buffer?.height != height) {
      buffer = BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB)
    }
  }

  private fun apply(operation: LxDrawOperation) {
    val image = buffer ?: run { updateRenderer(); buffer!! }
    val g = image.createGraphics()
    try {
      when (val command = operation.command) {
        is LxDrawTextCommand -> g.drawString(command.text, command.x, command.y)
        is LxFillRectCommand -> {
          g.color = Color(command.rgb)
          g.fillRect(command.rectangle.x, command.rectangle.y, command.rectangle.width, command.rectangle.height)
        }
      }
    }
    finally {
      g.dispose()
    }
    listeners.forEach { it.afterDrawOperationAppliedOnBuffer(operation) }
    panel.repaint()
  }

  fun draw(g: Graphics2D) {
    buffer?.let { g.drawImage(it, 0, 0, null) }
  }
}
