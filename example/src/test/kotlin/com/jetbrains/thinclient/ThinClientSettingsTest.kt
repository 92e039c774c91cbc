package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.configurationStore.defaults.DefaultSettingsHelper
import com.intellij.configurationStore.defaults.DefaultSettingsService
import com.intellij.openapi.components.service
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.thinclient.settings.fileBasedSync.InitialSyncStrategy
import com.jetbrains.thinclient.settings.fileBasedSync.InitialSyncStrategyProvider
import com.jetbrains.thinclient.settings.fileBasedSync.SettingsFileSnapshot
import com.intellij.openapi.extensions.ExtensionPointName
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.nio.file.Files

class ThinClientSettingsTest {
  @Test
  fun `default settings are restored on the EDT by the controller and at once by a guest`() {
    val host = TestHost.host
    val first = host.openProject(Files.createTempDirectory("defaults-a"))
    val second = host.openProject(Files.createTempDirectory("defaults-b"))
    val service = service<DefaultSettingsService>()
    try {
      FrontendProcessInfo.controller = true
      service.restoreDefaultSettings(first)
      waitUntil { first in DefaultSettingsHelper.restoredFor }
      FrontendProcessInfo.controller = false
      service.restoreDefaultSettings(second)
      assertTrue(second in DefaultSettingsHelper.restoredFor)
    }
    finally {
      FrontendProcessInfo.controller = true
    }
  }

  @Test
  fun `first sync strategy depends on the contents and the client`() {
    TestHost.host
    val provider = ExtensionPointName<InitialSyncStrategyProvider>("com.intellij.thinClient.initialSyncStrategyProvider").extensionList.single()
    fun strategy(local: String, remote: String) =
      provider.getStrategy(SettingsFileSnapshot("editor.xml", local.toByteArray(), remote.toByteArray()))

    assertEquals(InitialSyncStrategy.NOT_REQUIRED, strategy("<a/>", "<a/>"))
    assertEquals(InitialSyncStrategy.DELETE_ON_BACKEND, strategy("", "<a/>"))
    assertEquals(InitialSyncStrategy.COPY_TO_BACKEND, strategy("<b/>", "<a/>"))
    ClientId.withClientId(ClientId("guest")) {
      assertEquals(InitialSyncStrategy.NOT_REQUIRED, strategy("<a/>", "<a/>"))
      assertEquals(InitialSyncStrategy.COPY_TO_BACKEND, strategy("", "<a/>"))
    }
  }
}
