// Stand-in for the IntelliJ Platform's editor positions (host API): logical (line, column) and visual ones.
package com.intellij.openapi.editor

data class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)

data class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)
