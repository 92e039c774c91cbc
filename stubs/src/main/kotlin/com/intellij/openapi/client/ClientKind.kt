// Stand-in for the IntelliJ Platform's ClientKind (host API): a filter over client session types.
package com.intellij.openapi.client

enum class ClientKind {
  LOCAL, CONTROLLER, GUEST, OWNER, REMOTE, FRONTEND, ALL;

  fun matches(type: ClientType): Boolean = when (this) {
    LOCAL -> type.isLocal
    CONTROLLER -> type.isController
    GUEST -> type.isGuest
    OWNER -> type.isOwner
    REMOTE -> type.isRemote
    FRONTEND -> type == ClientType.FRONTEND
    ALL -> true
  }
}
