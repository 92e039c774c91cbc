package com.jetbrains.thinclient.projectView.nodes

import com.jetbrains.codeWithMe.model.ProjectViewNodeDescriptor

// A node of the client's project view; its id is the backend's (null until the backend has sent it).
class ThinClientProjectViewNode(val id: Int?, val descriptor: ProjectViewNodeDescriptor?) {
  override fun toString(): String = descriptor?.presentableText ?: "#$id"
}
