package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

// Model of a remote control session between the thin client and an unattended host.
class RemoteControlSession {
  // The client's screens, as the host lays out its windows for them.
  val graphicsDevices: Property<List<RemoteGraphicsDeviceModel>> = Property(emptyList())

  // URLs the host asks the client to open in the client's browser.
  val showUrl: Signal<String> = Signal()

  // How the client draws text, and metrics of fonts measured later on.
  val textRenderingProperties: Property<RemoteTextRenderingProperties?> = Property(null)
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()
}

val IProtocol.remoteControlSession: RemoteControlSession get() = getOrCreateExtension("remoteControlSession") { RemoteControlSession() }
