// Stand-in for the IntelliJ Platform's LanguageConsoleImpl (host API): a console with an input editor below its output.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor

open class LanguageConsoleImpl(editor: Editor, val consoleEditor: Editor) : ConsoleViewImpl(editor)
