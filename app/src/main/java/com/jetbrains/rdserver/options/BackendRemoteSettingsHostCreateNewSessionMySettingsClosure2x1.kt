package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.options.UnnamedConfigurable
import com.intellij.openapi.options.ex.Settings
import com.jetbrains.codeWithMe.model.RemoteSettingsSession

/** The settings dialog as the backend's pages see it: selecting a page asks the client to show it. */
internal class BackendRemoteSettingsHostCreateNewSessionMySettingsClosure2x1(
  private val remoteSettingsSession: RemoteSettingsSession,
  private val host: BackendRemoteSettingsHost,
  private val probablyChangedConfigurables: MutableSet<UnnamedConfigurable>,
  groups: List<ConfigurableGroup>,
) : Settings(groups) {
  override fun selectImpl(configurable: Configurable) {
    probablyChangedConfigurables.add(configurable)
    remoteSettingsSession.selectedConfigurableId.set(configurable.javaClass.name)
  }

  override fun toString() = "Settings of ${host.session}"
}
