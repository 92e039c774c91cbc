// Stand-in for the IntelliJ Platform's IdeGraphicsEnvironment (host API): the screens windows may be on; here,
// the local graphics environment's (none when headless).
package com.intellij.platform.impl.toolkit

import java.awt.GraphicsConfiguration
import java.awt.GraphicsEnvironment
import java.awt.Rectangle

class IdeGraphicsEnvironment private constructor() {
  /** The screen configuration that holds the largest part of [bounds]; null if none does. */
  fun findGraphicsConfigurationFor(bounds: Rectangle): GraphicsConfiguration? {
    if (GraphicsEnvironment.isHeadless()) return null
    return GraphicsEnvironment.getLocalGraphicsEnvironment().screenDevices
      .map { it.defaultConfiguration }
      .map { it to it.bounds.intersection(bounds) }
      .filter { (_, part) -> !part.isEmpty }
      .maxByOrNull { (_, part) -> part.width.toLong() * part.height }?.first
  }

  companion object {
    private val instance = IdeGraphicsEnvironment()

    @JvmStatic
    fun getInstance(): IdeGraphicsEnvironment = instance
  }
}
