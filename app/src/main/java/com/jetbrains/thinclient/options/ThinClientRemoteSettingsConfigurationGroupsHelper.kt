package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

// Finds the client's remote settings pages by the backend's page ids.
@Service(Service.Level.APP)
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  fun getConfigurableFromId(project: Project?, id: String): Configurable? =
    ThinClientRemoteSettingsManager.getInstance(session).getConfigurables(project).firstOrNull { it.getId() == id }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = session.service()
  }
}
