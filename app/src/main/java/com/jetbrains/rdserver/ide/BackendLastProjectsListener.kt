/*
 * When recent projects are reopened, tells the connected controller session which window to focus
 * by setting the solution model's focus property to the active project's id.
 */
package com.jetbrains.rdserver.ide

import com.intellij.ide.RecentProjectsManager
import com.intellij.openapi.project.Project
import com.intellij.util.getApplication
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.solutionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.core.getProtocol
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

class BackendLastProjectsListener : RecentProjectsManager.LastProjectsListener {

  override fun lastProjectsReopened(activeProject: Project) {
    // Any missing link in this chain (no controller session, protocol, model or property) ends the
    // call silently without focusing anything.
    val controller = getControllerSessionOrNull(getApplication()) ?: return
    val protocol: IProtocol = controller.getProtocol() ?: return
    val solutionModel = protocol.solutionModel ?: return
    val focusWindow = solutionModel.focusProjectWindow ?: return
    focusWindow.set(activeProject.getRdProjectId())
  }
}
