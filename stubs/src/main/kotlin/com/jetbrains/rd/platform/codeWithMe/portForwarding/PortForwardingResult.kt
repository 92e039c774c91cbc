// Stand-in for rd platform's PortForwardingResult (outside code): a forwarded port, or why it wasn't.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

sealed class PortForwardingResult {
  class Success(val port: ForwardedPort) : PortForwardingResult()

  abstract class Error(val message: String) : PortForwardingResult() {
    override fun toString() = "${javaClass.simpleName}($message)"
  }

  class PortAlreadyForwarded(val portNumber: Int) : Error("Port $portNumber is already forwarded")
  class CyclicForwardingError(val portNumber: Int) : Error("Forwarding port $portNumber would make a cycle")
  class PortOutOfValidRange(val portNumber: Int, val range: IntRange) : Error("Port $portNumber is out of $range")
  class DeclinedByUsers(val portNumber: Int) : Error("Forwarding of port $portNumber was declined")
}
