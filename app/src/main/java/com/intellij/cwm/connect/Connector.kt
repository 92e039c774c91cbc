package com.intellij.cwm.connect

import com.intellij.cwm.frontend.connection.ConnectionListener
import com.jetbrains.codeWithMe.protocol.ConnectionResponse

/** Hands the lobby's responses to a connection to [listener]: the response itself, then the peers it names. */
class Connector(private val listener: ConnectionListener) {
  fun onResponse(response: ConnectionResponse) {
    logger.info("Connection response for session ${response.sessionId}")
    listener.onResponse(response)
    listener.onUserInfos(response.localPeer, response.remotePeer)
  }
}
