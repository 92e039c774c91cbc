package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

internal val logger: Logger = Logger.getInstance("#com.jetbrains.thinclient.unattendedHost")

// Tells the host of a remote control session how the client draws text.
interface ThinClientFontMetricsReporterBase {
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  // Text drawn at another size than the host measured: the host gets the metrics of that font.
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientFontMetricsReporterBase = service()
  }
}
