package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HighlightersDiffCalculatorTest {
  private data class H(val start: Int, val end: Int, val key: String)

  private class ListIterator(private val items: List<H>) : THighlighterIterator<H> {
    private var index = 0
    var disposed = false
    override val current get() = items[index]
    override val start get() = current.start
    override val end get() = current.end
    override val textAttributesKeys get() = arrayOf(TextAttributesKey.createTextAttributesKey(current.key))
    override fun atEnd() = index >= items.size
    override fun advance() { index++ }
    override fun dispose() { disposed = true }
  }

  @Test
  fun `identical highlighters are kept, changed and moved ones are removed and added`() {
    val old = listOf(H(0, 5, "KEYWORD"), H(5, 10, "STRING"), H(10, 15, "NUMBER"))
    val new = listOf(H(0, 5, "KEYWORD"), H(5, 10, "COMMENT"), H(12, 15, "NUMBER"), H(20, 25, "STRING"))

    val (removed, added) = calculateDiff(ListIterator(old), ListIterator(new))

    assertEquals(listOf(H(5, 10, "STRING"), H(10, 15, "NUMBER")), removed)
    assertEquals(listOf(H(5, 10, "COMMENT"), H(12, 15, "NUMBER"), H(20, 25, "STRING")), added)
  }

  @Test
  fun `an empty side removes or adds everything`() {
    val items = listOf(H(0, 3, "A"), H(4, 6, "B"))
    assertEquals(items to emptyList<H>(), calculateDiff(ListIterator(items), ListIterator(emptyList())))
    assertEquals(emptyList<H>() to items, calculateDiff(ListIterator(emptyList()), ListIterator(items)))
  }

  @Test
  fun `toList walks the iterator and disposes it`() {
    val iterator = ListIterator(listOf(H(0, 1, "A"), H(1, 2, "B")))
    assertEquals(listOf(H(0, 1, "A"), H(1, 2, "B")), iterator.toList())
    assertTrue(iterator.disposed)
  }
}
