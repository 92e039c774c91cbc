package com.intellij.cwm.frontend.connection

import com.jetbrains.codeWithMe.protocol.ConnectionResponse
import com.jetbrains.codeWithMe.protocol.PeerInfo

/** Told how a guest's connection proceeds: the lobby's response, then who is on each side. */
interface ConnectionListener {
  fun onResponse(response: ConnectionResponse)

  fun onUserInfos(localUserInfo: PeerInfo?, remoteUserInfo: PeerInfo?)
}
