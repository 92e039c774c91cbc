package com.jetbrains.rdserver.options

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

/**
 * Serves a remote client's settings dialog: the application's pages for its session, a project's for each project
 * session. Like any extension, a failure here is logged and leaves the client's session running.
 */
class BackendRemoteSettingsSessionListener : RemoteClientSessionListener {
  override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
    bindHost(lifetime, null, appSession)
  }

  override fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) {
    bindHost(lifetime, projectSession.project, projectSession.appSession)
  }

  private fun bindHost(lifetime: LifetimeDefinition, project: Project?, session: RemoteAppSessionImpl) {
    try {
      BackendRemoteSettingsHost(lifetime, project, session).bind()
    }
    catch (e: LinkageError) {
      LOG.error("Remote settings can't be served to ${session.clientId}", e)
    }
  }

  companion object {
    private val LOG = logger<BackendRemoteSettingsSessionListener>()
  }
}
