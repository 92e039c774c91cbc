// Stand-in for the IntelliJ Platform's EditorImpl (host API): an editor of fixed-size characters over a text, without folding.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import java.awt.Point

open class EditorImpl(override val project: Project?, val lineHeight: Int = 16, val charWidth: Int = 8) : UserDataHolderBase(), Editor {
  fun xyToLogicalPosition(point: Point): LogicalPosition = LogicalPosition(maxOf(0, point.y / lineHeight), maxOf(0, point.x / charWidth))
}
