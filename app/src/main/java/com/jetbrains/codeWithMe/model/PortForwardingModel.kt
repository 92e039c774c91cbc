package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Signal

/** The port-forwarding part of a client's protocol. */
class PortForwardingModel {
  /** Asks the client's user whether a port of theirs may be forwarded back to the backend. */
  val askReverseForwardingConfirmation: RdCall<Int, Boolean> = RdCall()

  /** Asks the client to open a URL in its browser. */
  val openUrlInBrowser: Signal<String> = Signal()
}

val IProtocol.portForwardingModel: PortForwardingModel get() = getOrCreateExtension("portForwardingModel") { PortForwardingModel() }
