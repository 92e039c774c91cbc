// Stand-in for the IntelliJ Platform's RelativePoint (host API): a point in a component's coordinates.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point

class RelativePoint(val originalComponent: Component, val originalPoint: Point) {
  val component: Component get() = originalComponent
  val point: Point get() = originalPoint
}
