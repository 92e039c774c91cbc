/*
 * Application-wide service whose model shares the service's lifetime and ends with it; getInstance
 * returns the single registered instance.
 */
package com.jetbrains.thinclient.connection

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.platform.split.connection.P.P.y.L
import com.jetbrains.rd.platform.util.idea.LifetimedService

@Service(Service.Level.APP)
class ConnectionService : LifetimedService() {
  // Application-level model bound to the lifetime of this service.
  val model = L(serviceLifetime, true, false)

  companion object {
    // JvmStatic lets Java callers write ConnectionService.getInstance() directly.
    @JvmStatic
    fun getInstance(): ConnectionService = service()
  }
}
