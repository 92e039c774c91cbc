// Stand-in for the IntelliJ Platform's DataKey and DataContext (host API): named data of an action's context.
package com.intellij.openapi.actionSystem

class DataKey<T> private constructor(val name: String) {
  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }

  @Suppress("UNCHECKED_CAST")
  fun getData(dataContext: DataContext): T? = dataContext.getData(name) as T?

  /** Whether [dataId] names this key. */
  fun `is`(dataId: String): Boolean = name == dataId

  override fun toString() = name
}

fun interface DataContext {
  fun getData(dataId: String): Any?

  companion object {
    @JvmField
    val EMPTY_CONTEXT: DataContext = DataContext { null }
  }
}
