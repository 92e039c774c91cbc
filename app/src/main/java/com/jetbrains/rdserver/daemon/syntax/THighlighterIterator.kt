package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/** Walks highlighters of type [T] in document order; [start], [end] and [textAttributesKeys] describe [current]. */
interface THighlighterIterator<T> {
  val current: T
  val start: Int
  val end: Int
  val textAttributesKeys: Array<TextAttributesKey>?

  fun atEnd(): Boolean
  fun advance()
  fun dispose()
}
