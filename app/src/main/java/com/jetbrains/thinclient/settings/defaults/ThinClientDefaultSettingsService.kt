/*
 * Restores default settings for a project, either asynchronously on the EDT through the injected
 * coroutine scope or synchronously through DefaultSettingsHelper. The path taken depends on the
 * shared companion array and on whether this process is the controller.
 */
package com.jetbrains.thinclient.settings.defaults

import com.intellij.configurationStore.defaults.DefaultSettingsHelper
import com.intellij.configurationStore.defaults.DefaultSettingsService
import com.intellij.ide.session.ClientSession
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Default Settings for thin client.
 */
class ThinClientDefaultSettingsService(
  private val coroutineScope: CoroutineScope,
) : DefaultSettingsService {
  override fun restoreDefaultSettings(project: Project?) {
    if (settingsHolders != null && FrontendProcessInfo.isController()) {
      // The launched restore runs after this method returns, so callers cannot rely on the
      // settings already being restored.
      coroutineScope.launch(Dispatchers.EDT, block = ThinClientDefaultSettingsServiceRestoreDefaultSettingsClosure(project))
    }
    else {
      DefaultSettingsHelper.restoreDefaultSettings(project)
    }

    if (ClientSession.current() != null) {
      settingsHolders = arrayOfNulls(3)
    }
  }

  companion object {
    @JvmStatic
    var settingsHolders: Array<ClientSession?>? = arrayOfNulls<ClientSession?>(1)
  }
}
