// Stand-in for the IntelliJ Platform's PositionTracker (host API): where a popup or balloon should point.
package com.intellij.util.ui

import com.intellij.ui.awt.RelativePoint
import java.awt.Component

abstract class PositionTracker<T>(val component: Component?) {
  abstract fun recalculateLocation(client: T): RelativePoint?

  /** Always the same point. */
  class Static<T>(private val point: RelativePoint?) : PositionTracker<T>(point?.originalComponent) {
    override fun recalculateLocation(client: T): RelativePoint? = point
  }
}
