// Stand-in for the IntelliJ Platform's CompositeFilter (host API): runs several console filters over a line;
// heavy (whole-document) filters are not run by the stand-in.
package com.intellij.execution.filters

import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project

@Suppress("UNUSED_PARAMETER")
class CompositeFilter(project: Project, private val filters: List<Filter>) : Filter {
  override fun applyFilter(line: String, entireLength: Int): Filter.Result? {
    val items = filters.mapNotNull { it.applyFilter(line, entireLength) }.flatMap { it.resultItems }
    return if (items.isEmpty()) null else Filter.Result(items)
  }

  fun shouldRunHeavy(): Boolean = false

  fun applyHeavyFilter(document: Document, startOffset: Int, startLineNumber: Int, consumer: (Filter.Result) -> Unit) {}
}
