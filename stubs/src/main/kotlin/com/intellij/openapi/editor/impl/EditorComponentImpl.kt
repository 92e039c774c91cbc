// Stand-in for the IntelliJ Platform's EditorComponentImpl (host API): the Swing component of an editor.
package com.intellij.openapi.editor.impl

import javax.swing.JComponent

open class EditorComponentImpl(val editor: EditorImpl) : JComponent()
