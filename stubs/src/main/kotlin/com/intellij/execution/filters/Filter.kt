// Stand-in for the IntelliJ Platform's console Filter (host API): finds highlights and hyperlinks in output lines.
package com.intellij.execution.filters

import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.openapi.project.Project

fun interface Filter {
  /** [entireLength]: the offset of the line's end in the whole text. */
  fun applyFilter(line: String, entireLength: Int): Result?

  open class ResultItem(
    val highlightStartOffset: Int,
    val highlightEndOffset: Int,
    val hyperlinkInfo: HyperlinkInfo?,
    val highlightAttributes: TextAttributes? = null,
    val followedHyperlinkAttributes: TextAttributes? = null,
  )

  class Result(val resultItems: List<ResultItem>)
}

interface HyperlinkInfo {
  fun navigate(project: Project)
  fun includeInOccurenceNavigation(): Boolean = true
}
