package com.jetbrains.rdserver.settings

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.intellij.ide.Region
import com.intellij.ide.RegionSettings
import com.intellij.l10n.LocalizationStateService
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.LocaleAndRegionModel
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class FrontendSettingsTest {
  private val disconnect = Disposer.newDisposable()
  private val session = TestHost.host.connectClient("guest-settings", ClientType.CONTROLLER, disconnect)
  private val protocol = session.protocol

  @AfterEach
  fun terminate() {
    Disposer.dispose(disconnect)
  }

  /** Waits until the backend shows what [expected] reads. */
  private suspend fun awaitBackend(expected: () -> Boolean) = withTimeout(5_000) {
    while (!expected()) delay(10)
  }

  @Test
  fun `frontend locale and region changes reach the backend, unknown ones are ignored`() = runBlocking {
    // the session's start told the registered listeners about the new client (HostExample.connectClient)
    val frontend = protocol.settingsModel.localeAndRegion
    fun backendLocale() = LocalizationStateService.getInstance().getSelectedLocale()

    frontend.set(LocaleAndRegionModel("de-DE", "europe"))
    awaitBackend { backendLocale() == "de-DE" && RegionSettings.getRegion() == Region.EUROPE }

    frontend.set(LocaleAndRegionModel("ja", "asia"))
    awaitBackend { backendLocale() == "ja" && RegionSettings.getRegion() == Region.ASIA }

    frontend.set(LocaleAndRegionModel("not a locale!", "atlantis"))
    delay(200)
    assertEquals("ja", backendLocale())
    assertEquals(Region.ASIA, RegionSettings.getRegion())
  }

  @Test
  fun `per-client settings are ready once the frontend reports the client's project ready`(@TempDir dir: Path) = runBlocking {
    val project = TestHost.host.openProject(dir)
    val client = TestHost.host.connectClient("guest-settings-project", ClientType.CONTROLLER, disconnect, project)
    val storage = client.getService(BackendPerClientSettingsStorageService::class.java)
    val projectIsReady = client.protocol.settingsModel.projectIsReady

    projectIsReady[RdProjectId("some other project")] = true
    projectIsReady[project.getRdProjectId()] = false
    assertFalse(storage.endpointConnected.isCompleted)

    projectIsReady[project.getRdProjectId()] = true
    withTimeout(5_000) { storage.endpointConnected.await() }
    assertTrue(storage.endpointConnected.isCompleted)
  }
}
