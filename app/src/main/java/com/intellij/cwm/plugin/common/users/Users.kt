package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** Whether this participant is the session's host. */
val RdUserModel.isHost: Boolean get() = userId.clientIdValue == ClientId.localId.value
