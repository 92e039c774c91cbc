package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.SshAgentProxyModel
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope

// A backend process asks for the client's SSH agent: the user decides in the access dialog.
class SshAuthRequests(private val coroutineScope: CoroutineScope) {
  // Answers the backend's requests of a session: access only when the user gives it.
  fun bind(model: SshAgentProxyModel) {
    model.requestAccess.set { requester ->
      try {
        askUser(requester, null) != null
      }
      catch (e: Throwable) {
        Logger.getInstance(SshAuthRequests::class.java).error("SSH agent access for ${requester.executable} is not given", e)
        false
      }
    }
  }

  // The user's choices, or null when the user refused.
  fun askUser(requester: SshRequesterProcessInfo, autodetectedKeyPath: String?): AuthDialogState? {
    val state = AuthDialogState(AuthDialogState.ConnectionParams(autodetectedKeyPath = autodetectedKeyPath))
    val dialog = SshAuthRequestDialog(coroutineScope, state, requester)
    if (!dialog.showAndGet()) return null
    dialog.applyChangesToState()
    return state
  }
}
