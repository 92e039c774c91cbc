package com.jetbrains.rdserver.lux.awt.graphics

import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel

/** A client's screen as Lux-mirrored windows see it: its bounds and scale. Equal screens are equal configurations. */
class LuxGraphicsConfiguration(val scale: Double, private val screenBounds: Rectangle) : GraphicsConfiguration() {
  private val device = object : GraphicsDevice() {
    override fun getType(): Int = TYPE_RASTER_SCREEN
    override fun getIDstring(): String = "Lux ${screenBounds.x},${screenBounds.y} ${screenBounds.width}x${screenBounds.height} @$scale"
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(this@LuxGraphicsConfiguration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = this@LuxGraphicsConfiguration
  }

  override fun getDevice(): GraphicsDevice = device

  override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()

  override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()

  override fun getDefaultTransform(): AffineTransform = AffineTransform.getScaleInstance(scale, scale)

  override fun getNormalizingTransform(): AffineTransform = AffineTransform()

  override fun getBounds(): Rectangle = Rectangle(screenBounds)

  override fun equals(other: Any?): Boolean = other is LuxGraphicsConfiguration && other.scale == scale && other.screenBounds == screenBounds

  override fun hashCode(): Int = screenBounds.hashCode() * 31 + scale.hashCode()

  override fun toString(): String = device.iDstring
}
