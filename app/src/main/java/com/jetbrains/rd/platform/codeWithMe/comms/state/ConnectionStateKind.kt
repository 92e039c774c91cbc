package com.jetbrains.rd.platform.codeWithMe.comms.state

import com.intellij.platform.split.connection.ConnectionDeclineReason

/** The state of a split-mode connection, as the connection state trackers publish it. */
sealed class ConnectionStateKind {
  object NotConnected : ConnectionStateKind() {
    override fun toString(): String = "NotConnected"
  }

  object Connecting : ConnectionStateKind() {
    override fun toString(): String = "Connecting"
  }

  object Connected : ConnectionStateKind() {
    override fun toString(): String = "Connected"
  }

  /** The connection failed; it may connect again. */
  class Faulted(val error: Throwable? = null) : ConnectionStateKind() {
    override fun toString(): String = "Faulted(${error?.message})"
  }

  object Closed : ConnectionStateKind() {
    override fun toString(): String = "Closed"
  }

  class Declined(val reason: ConnectionDeclineReason) : ConnectionStateKind() {
    override fun toString(): String = "Declined($reason)"
  }

  /** The session ended for good with [exitCode]. */
  class Terminated(val exitCode: Int, val message: String?) : ConnectionStateKind() {
    override fun toString(): String = "Terminated($exitCode, $message)"
  }
}
