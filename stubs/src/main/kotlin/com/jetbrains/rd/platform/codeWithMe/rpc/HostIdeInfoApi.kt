// Stand-in for JetBrains rd platform's HostIdeInfoApi (outside code): the remote API a frontend asks about the host IDE.
package com.jetbrains.rd.platform.codeWithMe.rpc

import com.intellij.openapi.application.ApplicationManager

interface HostIdeInfoApi {
  suspend fun getHostProductCode(): String

  companion object {
    /** The implementation the backend registered for this API. */
    suspend fun getInstance(): HostIdeInfoApi = ApplicationManager.getApplication().getService(HostIdeInfoApi::class.java)
  }
}
