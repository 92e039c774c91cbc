package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

// A drop in the client's project view that the backend carries out on its project.
sealed class DndAction {
  abstract val targetId: Int
  abstract val actionType: RdDndActionType
  abstract val orderType: RdDndOrderType
}

// Project view nodes dragged onto another node of the same view.
data class DndItemsInsideSelf(
  val ids: List<Int>,
  override val targetId: Int,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : DndAction()

// Files of the client's file system dropped onto a node: the backend fetches them from the client.
data class DndFileFromClientFsToBackend(
  val files: List<RemoteFileAddress>,
  override val targetId: Int,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : DndAction()

// A file on one client's machine, as the backend addresses it.
data class RemoteFileAddress(val clientId: String, val path: String)

// Project view of a project shared by the backend: the drops the client asks it to carry out.
class ProjectViewDndModel {
  val runDndAction: com.jetbrains.rd.framework.impl.RdCall<DndAction, Unit> = com.jetbrains.rd.framework.impl.RdCall()
}

fun com.jetbrains.rd.ide.model.Solution.getProjectViewDndModel(): ProjectViewDndModel =
  getOrCreateExtension("projectViewDndModel") { ProjectViewDndModel() }

// How the backend shows a project view node.
data class ProjectViewNodeDescriptor(val presentableText: String, val dndTargetType: com.jetbrains.rd.ide.model.RdDndTargetType?)
