/*
 * Suspend callback that submits a refresh request through the async request executor of the active
 * frontend session, and does nothing when there is no session.
 */
package com.jetbrains.thinclient.document.listeners

import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import kotlinx.coroutines.CoroutineScope

internal class FrontendSaveAndSyncHandlerListenerBeforeRefreshClosure2 : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // Nothing to refresh without an active frontend session
      val thinClientSession = getFrontendAppSessionOrNull() ?: return
      // The executor is looked up on each call, so each run uses the session that is current at
      // that moment.
      FrontendAsyncRequestExecutor.getInstance(thinClientSession).submitRequest(FrontendRefreshRequest())
   }
}
