// Stand-in for the IntelliJ Platform's DumbService (host API): whether the project is indexing ("dumb").
package com.intellij.openapi.project

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

/** Marks what may run while the project is indexing. */
interface DumbAware

@Service(Service.Level.PROJECT)
class DumbService(private val project: Project) {
  @Volatile
  var isDumb: Boolean = false

  /** Anything may run in smart mode; while indexing, only what is dumb-aware. */
  fun isUsableInCurrentContext(action: Any?): Boolean = !isDumb || action is DumbAware

  companion object {
    @JvmStatic
    fun getInstance(project: Project): DumbService = project.service()
  }
}
