// Stand-in for the IntelliJ Platform's Document (host API): text split into lines.
package com.intellij.openapi.editor

interface Document {
  val text: CharSequence
  val lineCount: Int
  fun getLineStartOffset(line: Int): Int
  fun getLineEndOffset(line: Int): Int
}
