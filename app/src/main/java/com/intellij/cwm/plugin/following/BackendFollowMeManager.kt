package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.util.lifetime

/** The host's [FollowMeManager] of a project: the host user is registered for as long as the project is open. */
class BackendFollowMeManager(project: Project) : FollowMeManager(project.lifetime) {
  init {
    initializeHostUser(project.lifetime)
  }

  override fun assertIsDispatchThread() {
    check(ApplicationManager.getApplication().isDispatchThread) { "Following is changed on the EDT only" }
  }

  override fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel) {
    LOG.info("${who.value} now follows ${transitiveFollowId.value}, whom ${whomUser.name} follows")
  }

  private companion object {
    val LOG = Logger.getInstance(BackendFollowMeManager::class.java)
  }
}
