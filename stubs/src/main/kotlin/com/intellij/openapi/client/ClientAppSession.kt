// Stand-in for the IntelliJ Platform's ClientAppSession (host API): one client's application-level session.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.util.UserDataHolderBase

open class ClientAppSession(val clientId: ClientId) : UserDataHolderBase() {
  val isLocal: Boolean get() = clientId.isLocal
  override fun toString() = "ClientAppSession($clientId)"
}
