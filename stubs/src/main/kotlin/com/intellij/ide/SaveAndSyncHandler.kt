// Stand-in for the IntelliJ Platform's SaveAndSyncHandler (host API): the save and refresh the IDE schedules,
// announced to SaveAndSyncHandlerListener before they run.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

open class SaveAndSyncHandler {
  data class SaveTask(val project: Project? = null, val forceSavingAllSettings: Boolean = false)

  companion object {
    @JvmStatic
    fun getInstance(): SaveAndSyncHandler = instance

    private val instance = SaveAndSyncHandler()
  }

  private val publisher get() = ApplicationManager.getApplication().messageBus.syncPublisher(SaveAndSyncHandlerListener.TOPIC)

  fun scheduleSave(task: SaveTask, forceExecuteImmediately: Boolean = false) {
    publisher.beforeSave(task, forceExecuteImmediately)
  }

  fun scheduleRefresh() {
    publisher.beforeRefresh()
  }
}
