// Stand-in for rd platform's ServerSocketPortState (outside code): whether the other side's socket got its port.
package com.jetbrains.rd.platform.codeWithMe.portForwarding.socket

sealed class ServerSocketPortState {
  object NotAssigned : ServerSocketPortState()
  class Assigned(val port: Int) : ServerSocketPortState()
  class FailedToAssign(val reason: String) : ServerSocketPortState()
}
