// Stand-in for the IntelliJ Platform's EditorImpl (host API): an editor of fixed-size characters over a text, without folding.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.UserDataHolderBase
import java.awt.BorderLayout
import java.awt.Point
import javax.swing.JComponent
import javax.swing.JPanel
import javax.swing.JScrollPane

open class EditorImpl(override val project: Project?, val lineHeight: Int = 16, val charWidth: Int = 8,
                      val editorKind: EditorKind = EditorKind.MAIN_EDITOR) : UserDataHolderBase(), Editor {
  fun xyToLogicalPosition(point: Point): LogicalPosition = LogicalPosition(maxOf(0, point.y / lineHeight), maxOf(0, point.x / charWidth))

  /** The component the text is painted on, inside [scrollPane], inside [component]. */
  val contentComponent: EditorComponentImpl by lazy { EditorComponentImpl(this) }
  val scrollPane: JScrollPane by lazy { JScrollPane(contentComponent) }
  val component: JComponent by lazy { JPanel(BorderLayout()).apply { add(scrollPane, BorderLayout.CENTER) } }

  /** Set while something else shows the editor, so it isn't painted here. */
  @Volatile
  var isPaintingSuppressed: Boolean = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }
}
