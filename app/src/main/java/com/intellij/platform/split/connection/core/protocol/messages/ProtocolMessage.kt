package com.intellij.platform.split.connection.core.protocol.messages

/** A control message of the attach handshake, sent over a new transport before the frames. */
sealed interface ProtocolMessage

/** Opens a transport: tells the other side which connection ([data]: its key) the transport attaches to. */
class Header(val data: String) : ProtocolMessage {
  override fun toString(): String = "Header($data)"

  companion object {
    fun create(data: String): Header = Header(data)
  }
}

/** The other side's answer to a [Header]: whether it attached the transport. */
class AttachReply(val accepted: Boolean) : ProtocolMessage {
  override fun toString(): String = "AttachReply(accepted=$accepted)"
}
