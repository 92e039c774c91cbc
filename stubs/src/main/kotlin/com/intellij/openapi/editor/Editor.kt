// Stand-in for the IntelliJ Platform's Editor (host API).
package com.intellij.openapi.editor

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val project: Project?

  /** Whether the editor was released; the stand-in's editors never are unless they say so. */
  val isDisposed: Boolean get() = false

  /** Without folding or soft wraps, visual and logical positions are the same. */
  fun visualToLogicalPosition(position: VisualPosition): LogicalPosition = LogicalPosition(position.line, position.column, position.leansRight)
}
