package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.DndAction
import com.jetbrains.codeWithMe.model.getProjectViewDndModel
import com.jetbrains.rd.platform.util.getLifetime
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane

// Asks the backend to carry out the drop; it runs while the project is open.
internal fun scheduleRunDndActionOnBackend(action: DndAction, pane: ThinClientProjectViewPane) {
  val project = pane.project
  project.getFrontendProjectSession().getProtocolModel().getProjectViewDndModel().runDndAction.start(project.getLifetime(), action)
}
