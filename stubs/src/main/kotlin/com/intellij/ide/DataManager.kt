// Stand-in for the IntelliJ Platform's DataManager (host API): the data context of a component, made of the data
// providers registered for it and its parents.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component
import java.util.concurrent.ConcurrentHashMap

fun interface DataProvider {
  fun getData(dataId: String): Any?
}

class DataManager private constructor() {
  companion object {
    private val instance = DataManager()
    private val providers = ConcurrentHashMap<Component, DataProvider>()

    @JvmStatic
    fun getInstance(): DataManager = instance

    @JvmStatic
    fun registerDataProvider(component: Component, provider: DataProvider) {
      providers[component] = provider
    }

    @JvmStatic
    fun removeDataProvider(component: Component) {
      providers.remove(component)
    }
  }

  /** The data [component] or one of its parents provides. */
  fun getDataContext(component: Component?): DataContext = DataContext { dataId ->
    var current: Component? = component
    var data: Any? = null
    while (current != null && data == null) {
      data = providers[current]?.getData(dataId)
      current = current.parent
    }
    data
  }
}
