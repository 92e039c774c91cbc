// Stand-in for the IntelliJ Platform's XValue (host API): a value shown by the debugger.
package com.intellij.xdebugger.frame

import com.intellij.util.ThreeState

abstract class XValue {
  /** Reports where the value's inline data belongs; returns whether it will (YES/UNSURE) or can't (NO). */
  open fun computeInlineDebuggerData(callback: XInlineDebuggerDataCallback): ThreeState = ThreeState.NO
}
