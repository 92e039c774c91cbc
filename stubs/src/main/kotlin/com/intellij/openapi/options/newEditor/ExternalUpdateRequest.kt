// Stand-in for the IntelliJ Platform's ExternalUpdateRequest (host API): asks an open settings dialog to re-check a page.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.util.messages.Topic

fun interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField
    val TOPIC: Topic<ExternalUpdateRequest> = Topic("ExternalUpdateRequest", ExternalUpdateRequest::class.java)
  }
}
