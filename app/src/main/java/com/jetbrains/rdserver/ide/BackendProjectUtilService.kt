/*
 * Routes project-window focus requests by client session: with no session, or a local one, the
 * platform's usual focusing runs, while a remote session is sent the request as a signal on its
 * project view model.
 */
package com.jetbrains.rdserver.ide

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.impl.ProjectUtilService
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rdserver.core.getProtocolModel

class BackendProjectUtilService(project: Project) : ProjectUtilService(project) {
  override fun focusProjectWindow(stealFocusIfAppInactive: Boolean) {
    when (val session = ClientSessionsManager.getProjectSession(project, ClientId.current)) {
      null -> super.focusProjectWindow(stealFocusIfAppInactive)
      else -> {
        if (session.isLocal) {
          super.focusProjectWindow(stealFocusIfAppInactive)
        } else {
          // The stealFocusIfAppInactive flag is passed through unchanged as the signal's value.
          session.getProtocolModel().projectViewModel.focusProjectWindow.fire(stealFocusIfAppInactive)
        }
      }
    }
  }

}
