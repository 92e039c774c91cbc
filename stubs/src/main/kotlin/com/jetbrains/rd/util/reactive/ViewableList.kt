// Stand-in for JetBrains rd's viewable list (outside code): a list whose additions and removals can be advised.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime

interface IViewableList<T> : List<T>, ISource<IViewableList.Event<T>> {
  sealed class Event<T>(val index: Int) {
    class Add<T>(index: Int, val newValue: T) : Event<T>(index)
    class Remove<T>(index: Int, val oldValue: T) : Event<T>(index)
  }
}

interface IMutableViewableList<T> : MutableList<T>, IViewableList<T>

/** Advising replays the current items as additions, then reports each change. */
class ViewableList<T>(private val storage: MutableList<T> = ArrayList()) : AbstractMutableList<T>(), IMutableViewableList<T> {
  private val changes = Signal<IViewableList.Event<T>>()

  override val size: Int get() = storage.size
  override fun get(index: Int): T = storage[index]

  override fun add(index: Int, element: T) {
    storage.add(index, element)
    changes.fire(IViewableList.Event.Add(index, element))
  }

  override fun removeAt(index: Int): T {
    val old = storage.removeAt(index)
    changes.fire(IViewableList.Event.Remove(index, old))
    return old
  }

  override fun set(index: Int, element: T): T {
    val old = removeAt(index)
    add(index, element)
    return old
  }

  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<T>) -> Unit) {
    if (!lifetime.onTerminationIfAlive { }) return
    storage.forEachIndexed { index, item -> handler(IViewableList.Event.Add(index, item)) }
    changes.advise(lifetime, handler)
  }
}
