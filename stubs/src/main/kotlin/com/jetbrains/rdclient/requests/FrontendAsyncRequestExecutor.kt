// Stand-in for the rd client's FrontendAsyncRequestExecutor (host API): sends request models to the backend
// of a session; the stand-in keeps what it sent, in order, since there is no backend to send to.
package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.RdRequest
import java.util.concurrent.CopyOnWriteArrayList

class FrontendAsyncRequestExecutor private constructor(private val session: ClientAppSession) {
  companion object {
    private val KEY = Key.create<FrontendAsyncRequestExecutor>("FrontendAsyncRequestExecutor")

    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = synchronized(session) {
      session.getUserData(KEY) ?: FrontendAsyncRequestExecutor(session).also { session.putUserData(KEY, it) }
    }
  }

  val sent: MutableList<RdRequest> = CopyOnWriteArrayList()

  fun submitRequest(request: FrontendAsyncRequest) {
    val model = request.createModel()
    Logger.getInstance(FrontendAsyncRequestExecutor::class.java).info("Sending $model to the backend of $session")
    sent.add(model)
  }
}
