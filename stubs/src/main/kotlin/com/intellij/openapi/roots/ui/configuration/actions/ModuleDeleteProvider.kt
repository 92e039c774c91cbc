// Stand-in for the IntelliJ Platform's ModuleDeleteProvider (host API): deletes the selected modules from the project.
package com.intellij.openapi.roots.ui.configuration.actions

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys

class ModuleDeleteProvider private constructor() : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean =
    !LangDataKeys.MODULE_CONTEXT_ARRAY.getData(dataContext).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    throw UnsupportedOperationException("The stand-in host does not edit the project's modules")
  }

  companion object {
    private val instance = ModuleDeleteProvider()

    @JvmStatic
    fun getInstance(): ModuleDeleteProvider = instance
  }
}
