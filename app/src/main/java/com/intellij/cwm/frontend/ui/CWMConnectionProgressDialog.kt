package com.intellij.cwm.frontend.ui

import com.intellij.cwm.remote.users.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The progress shown while a guest connects; [cs] runs its updates. It tells who connects to whom once known.
 */
class CWMConnectionProgressDialog(val cs: CoroutineScope) {
  private val text = MutableStateFlow("Connecting…")

  val progressText: StateFlow<String> get() = text

  fun consumeUserInfos(localUserInfo: UserInfo?, remoteUserInfo: UserInfo?) {
    text.value = when {
      remoteUserInfo == null -> "Connecting…"
      localUserInfo == null -> "Connecting to ${remoteUserInfo.name}…"
      else -> "Connecting ${localUserInfo.name} to ${remoteUserInfo.name}…"
    }
  }
}
