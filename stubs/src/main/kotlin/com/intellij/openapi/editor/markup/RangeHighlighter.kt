// Stand-in for the IntelliJ Platform's RangeHighlighter (host API): a highlighted range of a document.
package com.intellij.openapi.editor.markup

import com.intellij.openapi.util.UserDataHolder

interface RangeHighlighter : UserDataHolder {
  val startOffset: Int
  val endOffset: Int
}
