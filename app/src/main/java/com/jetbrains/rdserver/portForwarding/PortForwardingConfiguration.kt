package com.jetbrains.rdserver.portForwarding

/** Limits that every forwarded port is checked against. */
object PortForwardingConfiguration {
  /** TCP port numbers a forwarding may use on either side. */
  val validPortsRange: IntRange = 1..65535
}
