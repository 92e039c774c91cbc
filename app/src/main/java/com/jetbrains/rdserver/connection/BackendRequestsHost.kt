package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.requestsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol

/** Executes the requests a client's frontend sends: save-all saves every document; others are not handled here. */
class BackendRequestsHost : RemoteClientSessionListener {
  override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
    appSession.getProtocol().requestsModel.execute.set { _, request -> execute(request) }
  }

  suspend fun execute(request: RdRequest) {
    when (request) {
      is RdSaveAllRequest -> SaveDocumentsAction().saveAllDocuments()
      else -> logger<BackendRequestsHost>().info("Request $request is not handled by the backend's request host")
    }
  }
}
