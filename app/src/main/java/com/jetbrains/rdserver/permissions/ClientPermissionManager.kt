package com.jetbrains.rdserver.permissions

import com.intellij.openapi.client.ClientProjectSession

/** What a client may do in a project: the host's own clients may edit files, guests only read them. */
class ClientPermissionManager private constructor(private val session: ClientProjectSession) {
  fun hasFileWriteAccess(): Boolean = !session.isGuest

  companion object {
    @JvmStatic
    fun getInstance(session: ClientProjectSession): ClientPermissionManager = ClientPermissionManager(session)
  }
}
