// Stand-in for the IntelliJ Platform's ClientSession (host API): a per-client service container.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.util.UserDataHolder

interface ClientSession : ComponentManager, UserDataHolder {
  val clientId: ClientId
  val type: ClientType
  val name: String get() = clientId.value
  val isLocal: Boolean get() = type.isLocal
  val isController: Boolean get() = type.isController
  val isGuest: Boolean get() = type.isGuest
  val isOwner: Boolean get() = type.isOwner
  val isRemote: Boolean get() = type.isRemote
}
