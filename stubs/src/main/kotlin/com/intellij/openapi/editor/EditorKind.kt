// Stand-in for the IntelliJ Platform's EditorKind (host API): what an editor is for.
package com.intellij.openapi.editor

enum class EditorKind { UNTYPED, MAIN_EDITOR, CONSOLE, PREVIEW, DIFF }
