/*
 * Walks old and new highlighter iterators side by side, returning the old entries to drop and the
 * new entries to add; an entry matching the other side in range and attribute keys lands in
 * neither list.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>, iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val oldSyntaxList = ArrayList<TOld>()
  val newSyntaxList = ArrayList<TNew>()

  while (!old.atEnd() || !iterator.atEnd()) {
    // Old entries that start before the current new one have no partner, so they are dropped.
    while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
      oldSyntaxList.add(old.current)
      old.advance()
    }
    while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
      newSyntaxList.add(iterator.current)
      iterator.advance()
    }
    // Once one side runs out, the outer loop repeats and the inner loops drain the other side.
    if (old.atEnd() || iterator.atEnd()) continue

    // Identical ranges with identical attributes are kept; anything else is replaced
    if (old.start != iterator.start || old.end != iterator.end || !old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
      oldSyntaxList.add(old.current)
      newSyntaxList.add(iterator.current)
    }
    iterator.advance()
    old.advance()
  }

  assert(old.atEnd() && iterator.atEnd())

  return Pair(oldSyntaxList, newSyntaxList)
}

var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

/**
 * The finally block disposes the iterator even when reading it throws.
 */
fun <T> THighlighterIterator<T>.toList(): List<T> {
  val res = ArrayList<T>()
  try {
    while (!atEnd()) {
      res.add(current)
      advance()
    }
  }
  finally {
    dispose()
  }
  return res
}
