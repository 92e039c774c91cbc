package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget

// The project view of the backend's project, shown by the client.
class ThinClientProjectViewPane(val project: Project) {
  val dndTarget: ThinClientDnDTarget = ThinClientDnDTarget(this)
}
