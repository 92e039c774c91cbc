// Stand-in for the IntelliJ Platform's Disposer (host API): a parent-child tree of disposables.
package com.intellij.openapi.util

import com.intellij.openapi.Disposable
import java.util.IdentityHashMap

object Disposer {
  private val children = IdentityHashMap<Disposable, MutableList<Disposable>>()
  private val disposed = java.util.Collections.newSetFromMap(java.util.WeakHashMap<Disposable, Boolean>())

  @JvmStatic
  fun newDisposable(): Disposable = object : Disposable {
    override fun dispose() {}
  }

  @JvmStatic
  fun newDisposable(debugName: String): Disposable = object : Disposable {
    override fun dispose() {}
    override fun toString() = debugName
  }

  @JvmStatic
  fun register(parent: Disposable, child: Disposable) {
    synchronized(this) {
      if (parent in disposed) {
        dispose(child)
        return
      }
      children.getOrPut(parent) { mutableListOf() }.add(child)
    }
  }

  @JvmStatic
  fun isDisposed(disposable: Disposable): Boolean = synchronized(this) { disposable in disposed }

  @JvmStatic
  fun dispose(disposable: Disposable) {
    val kids = synchronized(this) {
      if (!disposed.add(disposable)) return
      children.remove(disposable).orEmpty()
    }
    kids.asReversed().forEach { dispose(it) }
    disposable.dispose()
  }
}
