// Stand-in for the IntelliJ Platform's DocumentImpl (host API): an in-memory document.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

@Suppress("UNUSED_PARAMETER")
class DocumentImpl(text: CharSequence, acceptSlashR: Boolean) : Document {
  override val text: CharSequence = text.toString()
  private val lineStarts: IntArray = buildList {
    add(0)
    text.forEachIndexed { i, c -> if (c == '\n') add(i + 1) }
  }.toIntArray()
  var isWritable: Boolean = true
    private set

  fun setReadOnly(readOnly: Boolean) {
    isWritable = !readOnly
  }

  override val lineCount: Int get() = if (text.isEmpty()) 0 else lineStarts.size

  override fun getLineStartOffset(line: Int): Int = lineStarts[line]

  override fun getLineEndOffset(line: Int): Int =
    if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length
}
