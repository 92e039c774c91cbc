// Stand-in for the IntelliJ Platform's ImageUtil (host API): creates images for a graphics configuration.
package com.intellij.util.ui

import java.awt.GraphicsConfiguration
import java.awt.image.BufferedImage

object ImageUtil {
  /** An image of [width]×[height] pixels; the stand-in's images have no HiDPI scale, whatever [gc] says. */
  @JvmStatic
  fun createImage(gc: GraphicsConfiguration?, width: Int, height: Int, type: Int): BufferedImage = BufferedImage(width, height, type)
}
