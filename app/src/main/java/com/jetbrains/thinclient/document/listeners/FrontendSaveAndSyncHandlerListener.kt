package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.ApplicationManager
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.launch

// Forwards the IDE's refresh and save (documents, then settings) to the backend of the frontend session.
internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
   override fun beforeRefresh() {
      ApplicationManager.getApplication().coroutineScope.launch(block = FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2())
   }

   // The backend saves its documents first, then its settings.
   override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
      ApplicationManager.getApplication().coroutineScope.launch {
         val thinClientSession = getFrontendAppSessionOrNull() ?: return@launch
         FrontendAsyncRequestExecutor.getInstance(thinClientSession).submitRequest(FrontendSaveAllRequest())
         FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(task, forceExecuteImmediately)(this)
      }
   }
}
