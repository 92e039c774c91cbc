// Stand-in for the IntelliJ Platform's DataManager (host API): data providers registered for Swing components.
package com.intellij.ide

import java.awt.Component
import java.util.concurrent.ConcurrentHashMap

fun interface DataProvider {
  fun getData(dataId: String): Any?
}

object DataManager {
  private val providers = ConcurrentHashMap<Component, DataProvider>()

  @JvmStatic
  fun registerDataProvider(component: Component, provider: DataProvider) {
    providers[component] = provider
  }

  @JvmStatic
  fun removeDataProvider(component: Component) {
    providers.remove(component)
  }

  /** The data [component] or one of its parents provides under [dataId]. */
  @JvmStatic
  fun getData(component: Component, dataId: String): Any? {
    var current: Component? = component
    while (current != null) {
      providers[current]?.getData(dataId)?.let { return it }
      current = current.parent
    }
    return null
  }
}
