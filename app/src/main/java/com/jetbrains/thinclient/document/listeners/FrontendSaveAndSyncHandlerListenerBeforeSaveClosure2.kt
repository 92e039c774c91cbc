/*
 * Suspend callback that keeps a save task and an immediacy flag. When run, it wraps them in a
 * save-settings request and submits it through the active frontend session's async request
 * executor.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

internal class FrontendSaveAndSyncHandlerListenerBeforeSaveClosure2(
   private val task: SaveAndSyncHandler.SaveTask,
   private val forceExecuteImmediately: Boolean,
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // Nothing to save remotely without an active frontend session
      val thinClientSession = getFrontendAppSessionOrNull() ?: return
      FrontendAsyncRequestExecutor.getInstance(thinClientSession).submitRequest(
         FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately)
      )
   }
}
