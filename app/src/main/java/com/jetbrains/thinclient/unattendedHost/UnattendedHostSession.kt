package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.BrowserUtil
import com.intellij.openapi.application.EDT
import com.intellij.openapi.ui.MessageDialogBuilder
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.settings.TrustedDomainsSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.GraphicsDevice
import java.awt.GraphicsEnvironment
import java.net.URI

// The client's side of a remote control session with an unattended host.
class UnattendedHostSession(
  private val lifetime: Lifetime,
  private val session: RemoteControlSession,
) {
  // Starts the client's side: its screens (again on each display change), its text rendering, its view of the host.
  fun start() {
    updateGraphicsDevices()
    lifetime.addDisplayChangeListener { updateGraphicsDevices() }
    try {
      reportFontMetrics()
    }
    catch (e: Throwable) {
      logger.error("Font metrics are not reported to the host", e)
    }
    ViewSession()
  }

  // The host gets the client's text rendering for the session's lifetime.
  fun reportFontMetrics() {
    ThinClientFontMetricsReporterBase.getInstance().initialize(lifetime, session)
  }

  fun updateGraphicsDevices() {
    val devicesModel = localScreenDevices().map { it.toModel() }
    lifetime.coroutineScope.launch(Dispatchers.EDT, block = UnattendedHostSessionUpdateGraphicsDevicesClosure2(session, devicesModel))
  }

  // What the client shows of the host: here, the URLs the host opens.
  inner class ViewSession(private val trustedDomainsSettings: TrustedDomainsSettings = TrustedDomainsSettings.getInstance()) {
    init {
      session.showUrl.advise(lifetime) { doShowUrlConfirmation(it) }
    }

    fun doShowUrlConfirmation(url: String) {
      val domain = runCatching { URI(url).host }.getOrNull()
      if (domain != null && trustedDomainsSettings.isTrusted(domain)) {
        BrowserUtil.browse(url)
        return
      }
      val userConfirmed = MessageDialogBuilder
        .yesNo(PlatformFrontendSplitBundle.message("unattended.url.confirmation.title"),
               PlatformFrontendSplitBundle.message("unattended.url.confirmation.message", url))
        .doNotAsk(domain?.let { UnattendedHostSessionViewSessionDoShowUrlConfirmationUserConfirmedClosure1x1(it, trustedDomainsSettings) })
        .ask(null)
      if (userConfirmed) {
        BrowserUtil.browse(url)
      }
    }
  }
}

private fun localScreenDevices(): List<GraphicsDevice> {
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment()
  return if (environment.isHeadlessInstance) emptyList() else environment.screenDevices.toList()
}
