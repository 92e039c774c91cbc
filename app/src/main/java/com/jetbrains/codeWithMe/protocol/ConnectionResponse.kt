package com.jetbrains.codeWithMe.protocol

/** The lobby's answer to a connection request: the session it joins and the two peers it connects. */
data class ConnectionResponse(val sessionId: String, val localPeer: PeerInfo?, val remotePeer: PeerInfo?)
