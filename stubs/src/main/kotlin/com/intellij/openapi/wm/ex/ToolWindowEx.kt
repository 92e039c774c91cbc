// Stand-in for the IntelliJ Platform's ToolWindowEx (host API): a tool window with its decorator (frame and header).
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import javax.swing.JComponent

interface ToolWindowEx : ToolWindow {
  val decorator: JComponent?
}
