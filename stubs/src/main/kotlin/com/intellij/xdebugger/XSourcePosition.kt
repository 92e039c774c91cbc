// Stand-in for the IntelliJ Platform's XSourcePosition (host API): a line of a file.
package com.intellij.xdebugger

import com.intellij.openapi.vfs.VirtualFile

interface XSourcePosition {
  val file: VirtualFile
  /** Zero-based line. */
  val line: Int
}
