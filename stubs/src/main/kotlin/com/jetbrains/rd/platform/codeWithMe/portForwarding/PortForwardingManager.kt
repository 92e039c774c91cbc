// Stand-in for rd platform's PortForwardingManager (outside code): the forwarded ports of the backend.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortForwardingManager {
  val isPortForwardingEnabled: Boolean
  fun removePort(port: ForwardedPort): Boolean
  fun getPorts(label: String): List<ForwardedPort>
  fun getPorts(): List<ForwardedPort>
  @Deprecated("Use getPorts()")
  fun getPorts(hostPortNumber: Int): List<ForwardedPort>
}
