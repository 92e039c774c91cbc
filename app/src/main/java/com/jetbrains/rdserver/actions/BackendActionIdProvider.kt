package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession

/** The id a client knows a backend action by: its registered id, or the id of the wrapper group that carries it. */
object BackendActionIdProvider {
  @Suppress("UNUSED_PARAMETER")
  fun getId(action: AnAction, session: ClientAppSession): String? =
    (action as? CompositeIdWrapperGroup)?.id ?: ActionManager.getInstance().getId(action)
}
