package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import java.awt.Component
import java.awt.Rectangle
import java.util.function.Consumer
import javax.swing.SwingUtilities

/** Keeps where, in the adapter's window, the focused component (the input location) is; nowhere when focus leaves it. */
internal class LuxComponentAdapterTrackInputLocationClosure(private val adapter: LuxComponentAdapter) : Consumer<Component?> {
  @Volatile
  var inputLocation: Rectangle? = null
    private set

  override fun accept(component: Component?) {
    inputLocation = component?.let { SwingUtilities.convertRectangle(it.parent, it.bounds, adapter.window) }
    logger<LuxComponentAdapter>().trace { "Input location of $adapter: $inputLocation" }
  }
}
