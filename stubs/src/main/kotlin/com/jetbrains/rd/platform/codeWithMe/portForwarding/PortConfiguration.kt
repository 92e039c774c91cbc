// Stand-in for rd platform's PortConfiguration (outside code): how a port is forwarded or exposed.
package com.jetbrains.rd.platform.codeWithMe.portForwarding

interface PortConfiguration {
  /** TCP forwarding of a port; for everyone unless it is one of the per-client kinds below. */
  interface TcpForwarding : PortConfiguration {
    val type: PortType
  }

  /** Backend port forwarded to one client. */
  interface PerClientTcpForwarding : TcpForwarding {
    val attributes: PortAttributes
  }

  /** Client port forwarded back to the backend. */
  interface PerClientTcpReversedForwarding : TcpForwarding {
    val attributes: PortAttributes
  }

  /** Backend port forwarded to every client. */
  class GlobalTcpForwarding(override val type: PortType = PortType.TCP) : TcpForwarding

  /** A port reached through a URL rather than forwarded. */
  class UrlExposure(val exposedUrl: String) : PortConfiguration
}

enum class PortType { TCP, UDP }

/** What the forwarding would like the other side's port to be. */
class PortAttributes(val preferredPortNumber: Int)

fun isGlobalForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.TcpForwarding &&
  configuration !is PortConfiguration.PerClientTcpForwarding &&
  configuration !is PortConfiguration.PerClientTcpReversedForwarding

fun isPerClientDirectForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.PerClientTcpForwarding

fun isPerClientReversedForwardedPort(configuration: PortConfiguration): Boolean =
  configuration is PortConfiguration.PerClientTcpReversedForwarding

fun isExposedPort(configuration: PortConfiguration): Boolean = configuration is PortConfiguration.UrlExposure

val PortConfiguration.isGlobalForwardedPort: Boolean
  @JvmName("isGlobalForwardedPortProperty") get() = isGlobalForwardedPort(this)

val PortConfiguration.isPerClientDirectForwardedPort: Boolean
  @JvmName("isPerClientDirectForwardedPortProperty") get() = isPerClientDirectForwardedPort(this)

val PortConfiguration.isPerClientReversedForwardedPort: Boolean
  @JvmName("isPerClientReversedForwardedPortProperty") get() = isPerClientReversedForwardedPort(this)

val PortConfiguration.isExposedPort: Boolean
  @JvmName("isExposedPortProperty") get() = isExposedPort(this)
