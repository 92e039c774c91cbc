// Stand-in for the IntelliJ Platform's SaveAndSyncHandlerListener (host API).
package com.intellij.ide

import com.intellij.util.messages.Topic

interface SaveAndSyncHandlerListener {
  companion object {
    @JvmField
    val TOPIC: Topic<SaveAndSyncHandlerListener> = Topic(SaveAndSyncHandlerListener::class.java)
  }

  fun beforeRefresh() {}

  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}
