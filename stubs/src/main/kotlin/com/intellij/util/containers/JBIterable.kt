// Stand-in for the IntelliJ Platform's JBIterable (host API): a lazy iterable with chained operations.
package com.intellij.util.containers

class JBIterable<E> private constructor(private val source: Sequence<E>) : Iterable<E> {
  companion object {
    @JvmStatic
    fun <E> from(iterable: Iterable<E>?): JBIterable<E> = JBIterable(iterable?.asSequence() ?: emptySequence())

    @JvmStatic
    fun <E> generate(first: E?, next: (E) -> E?): JBIterable<E> = JBIterable(generateSequence(first, next))
  }

  override fun iterator(): Iterator<E> = source.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(source.drop(count))

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(source.filter(condition))

  fun find(condition: (E) -> Boolean): E? = source.firstOrNull(condition)

  fun first(): E? = source.firstOrNull()
}
