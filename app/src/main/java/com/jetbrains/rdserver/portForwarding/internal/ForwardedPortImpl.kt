package com.jetbrains.rdserver.portForwarding.internal

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation

/** A port the backend's manager forwards; it stays valid until the manager removes it. */
class ForwardedPortImpl private constructor(
  override val targetPortNumber: Int,
  override val labels: Set<String>,
  override val configuration: PortConfiguration,
  override val presentation: PortPresentation,
) : ForwardedPort {
  @Volatile
  var isValid: Boolean = true

  /** Assigned once the other side has opened its socket. */
  @Volatile
  override var counterpartPortNumber: Int? = null

  override fun toString() = "ForwardedPort($targetPortNumber -> ${counterpartPortNumber ?: "?"}, ${configuration.javaClass.simpleName})"

  companion object {
    fun create(portNumber: Int, labels: Set<String>, configuration: PortConfiguration, presentation: PortPresentation): ForwardedPortImpl =
      ForwardedPortImpl(portNumber, labels.toSet(), configuration, presentation)
  }
}
