package com.jetbrains.thinclient.editors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.jetbrains.codeWithMe.model.getImportedConfigsModel
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Tells the user which of their settings the backend took over for the project.
internal class ThinClientStartupActivity : ProjectActivity {
  override suspend fun execute(project: Project) {
    project.coroutineScope.launch(Dispatchers.EDT, block = ThinClientStartupActivityExecuteClosure3(project, this))
  }

  fun notifyAboutImportedConfigs(project: Project) {
    val configs = project.getFrontendProjectSession().getProtocolModel().getImportedConfigsModel().importedConfigs.value
    if (configs.isEmpty()) return
    Notification("ThinClient", PlatformFrontendSplitBundle.message("editors.imported.configs.title"),
                 configs.joinToString(", "), NotificationType.INFORMATION).notify(project)
  }
}
