// Stand-in for the IntelliJ Platform's InternalDecoratorImpl (host API): a tool window's frame with an optional header.
package com.intellij.toolWindow

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class InternalDecoratorImpl : JPanel(BorderLayout()) {
  var headerComponent: JComponent? = null
    set(value) {
      field?.let { remove(it) }
      field = value
      value?.let { add(it, BorderLayout.NORTH) }
    }
}
