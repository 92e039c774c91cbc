package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.RemoteSettingsSessionKey
import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.thinclient.options.ThinClientRemoteSettingsManager
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ThinClientRemoteSettingsTest {
  /** The remote page unpacks its string table when loaded; the table is empty in the first commit. */
  @Test
  fun `a settings session the backend opens makes the client create its pages, which fail at load`() {
    val disconnect = Disposer.newDisposable()
    val session = TestHost.host.connectClient("remote-settings-pages", ClientType.CONTROLLER, disconnect)
    val pages = listOf(
      ConfigurableInfo("editor", "Editor", null, 10, null, false, "EditorConfigurable"),
      ConfigurableInfo("editor.font", "Font", "editor", 20, null, true, "FontConfigurable"),
    )
    val failure = assertThrows<ExceptionInInitializerError> {
      session.getProtocol().getRemoteSettingsModel().remoteSettingsSessions[RemoteSettingsSessionKey(null)] =
        RemoteSettingsSession(pages, emptyList())
    }
    println("remote settings page: ${failure.cause}")
    assertTrue(ThinClientRemoteSettingsManager.getInstance(session).getConfigurables(null).isEmpty())
    Disposer.dispose(disconnect)
  }
}
