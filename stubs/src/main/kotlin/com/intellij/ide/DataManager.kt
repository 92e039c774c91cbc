// Stand-in for the IntelliJ Platform's DataManager (host API): the data context of a component; the stand-in
// host's components provide no data.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

class DataManager private constructor() {
  companion object {
    private val instance = DataManager()

    @JvmStatic
    fun getInstance(): DataManager = instance
  }

  fun getDataContext(component: Component?): DataContext = DataContext.EMPTY_CONTEXT
}
