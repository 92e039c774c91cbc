package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.launch

// Forwards the IDE's refresh and save to the backend of the frontend session.
internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
   override fun beforeRefresh() {
      ApplicationManager.getApplication().coroutineScope.launch(block = FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2())
   }

   override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
      ApplicationManager.getApplication().coroutineScope.launch(
         block = FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(task, forceExecuteImmediately))
   }
}
