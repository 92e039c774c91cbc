// Stand-in for the IntelliJ Platform's EditorGutterComponentEx (host API): an editor's gutter.
package com.intellij.openapi.editor.ex

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

abstract class EditorGutterComponentEx : JComponent() {
  abstract val editor: Editor
}
