// Stand-in for the IntelliJ Platform's XInlineDebuggerDataCallback (host API): receives inline-data positions.
package com.intellij.xdebugger.frame

import com.intellij.xdebugger.XSourcePosition

abstract class XInlineDebuggerDataCallback {
  abstract fun computed(position: XSourcePosition?)
}
