// Stand-in for the rd client's rich text helpers (host API): the backend's attributed text as HTML; the
// stand-in's text is already HTML, blank text has nothing to show.
package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  @JvmStatic
  fun highlightAttributedParts(richText: String): String? = richText.takeIf { it.isNotBlank() }
}
