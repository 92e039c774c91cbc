// Stand-in for the IntelliJ Platform's Pointer (host API): a reference that outlives a read action.
package com.intellij.model

fun interface Pointer<T> {
  fun dereference(): T?
}
