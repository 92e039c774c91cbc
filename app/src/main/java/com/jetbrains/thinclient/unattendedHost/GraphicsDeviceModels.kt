package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.codeWithMe.model.RemoteGraphicsDeviceModel
import java.awt.GraphicsDevice

fun GraphicsDevice.toModel(): RemoteGraphicsDeviceModel {
  val configuration = defaultConfiguration
  val bounds = configuration.bounds
  return RemoteGraphicsDeviceModel(iDstring, bounds.x, bounds.y, bounds.width, bounds.height, configuration.defaultTransform.scaleX)
}

fun java.awt.GraphicsConfiguration.toModel(): com.jetbrains.rd.ide.model.LxGraphicsConfiguration {
  val bounds = this.bounds
  return com.jetbrains.rd.ide.model.LxGraphicsConfiguration(defaultTransform.scaleX,
                                                            com.jetbrains.rd.ide.model.LxRectangle(bounds.x, bounds.y, bounds.width, bounds.height))
}
