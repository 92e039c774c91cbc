package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.ide.model.ActionRegistrationModel

/** Turns backend actions into the models a client registers them by. */
class BackendActionConverter(private val session: ClientAppSession) {
  /** [includeFrontendOnly]: whether actions that run on the frontend only are sent too. */
  data class Options(val includeFrontendOnly: Boolean = false)

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    if (action is Separator) return ActionRegistrationModel("", isGroup = false, isSeparator = true)
    if (!options.includeFrontendOnly && (action as? ActionRemoteBehaviorSpecification)?.behavior == ActionRemoteBehavior.FrontendOnly) return null
    val id = BackendActionIdProvider.getId(action, session)
             ?: session.getService(DynamicActionsIdHolder::class.java).getOrCreateId(action)
    return ActionRegistrationModel(id, action is ActionGroup)
  }
}
