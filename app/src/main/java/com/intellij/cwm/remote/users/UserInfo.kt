package com.intellij.cwm.remote.users

import com.jetbrains.codeWithMe.protocol.PeerInfo

/** A participant as the frontend shows it: a name, and whether the name comes from a signed-in account. */
data class UserInfo(val name: String, val isAuthenticated: Boolean)

fun PeerInfo.toUserInfo(): UserInfo = UserInfo(name.trim(), subject != null)
