// Stand-in for the IntelliJ Platform's ConsoleViewImpl (host API): a console panel over an editor of its output.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import java.awt.BorderLayout
import javax.swing.JPanel

open class ConsoleViewImpl(val editor: Editor?) : JPanel(BorderLayout())
