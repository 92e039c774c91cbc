// Stand-in for the IntelliJ Platform's ClientType (host API): who a client session belongs to.
package com.intellij.openapi.client

enum class ClientType {
  LOCAL, CONTROLLER, GUEST, FRONTEND;

  val isLocal: Boolean get() = this == LOCAL
  val isController: Boolean get() = this == CONTROLLER
  val isGuest: Boolean get() = this == GUEST
  val isOwner: Boolean get() = this == LOCAL || this == CONTROLLER
  val isRemote: Boolean get() = this == CONTROLLER || this == GUEST
}
