package com.jetbrains.thinclient.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import com.jetbrains.thinclient.sshAgentProxy.ui.SshAuthRequestDialog
import kotlinx.coroutines.CoroutineScope

// A backend process asks for the client's SSH agent: the user decides in the access dialog.
class SshAuthRequests(private val coroutineScope: CoroutineScope) {
  // The user's choices, or null when the user refused.
  fun askUser(requester: SshRequesterProcessInfo, autodetectedKeyPath: String?): AuthDialogState? {
    val state = AuthDialogState(AuthDialogState.ConnectionParams(autodetectedKeyPath = autodetectedKeyPath))
    val dialog = SshAuthRequestDialog(coroutineScope, state, requester)
    if (!dialog.showAndGet()) return null
    dialog.applyChangesToState()
    return state
  }
}
