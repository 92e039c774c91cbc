// Stand-in for the IntelliJ Platform's XDebugProcess (host API): one running debug process.
package com.intellij.xdebugger

abstract class XDebugProcess(val name: String) {
  override fun toString() = "XDebugProcess($name)"
}
