// Stand-in for the IntelliJ Platform's ToolWindowManager (host API): a project's tool windows by id (the stand-in
// host registers none).
package com.intellij.openapi.wm

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
open class ToolWindowManager(private val project: Project) {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()

  open val toolWindowIds: Array<String> get() = toolWindows.keys.sorted().toTypedArray()

  open fun getToolWindow(id: String?): ToolWindow? = id?.let { toolWindows[it] }

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = project.service()
  }
}
