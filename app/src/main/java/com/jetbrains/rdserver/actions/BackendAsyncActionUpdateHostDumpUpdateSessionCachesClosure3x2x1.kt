package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that computes the presentation of a group whose children were cached without one. */
internal class BackendAsyncActionUpdateHostDumpUpdateSessionCachesClosure3x2x1(
  private val remoteActionById: Map<String, AnAction>,
  private val remoteAction: GroupIdAndChildrenModel,
  private val updateSession: SuspendingUpdateSession,
) : suspend (CoroutineScope) -> ActionIdAndPresentationModel {
  override suspend fun invoke(scope: CoroutineScope): ActionIdAndPresentationModel {
    val action = remoteActionById.getValue(remoteAction.id)
    return ActionIdAndPresentationModel(remoteAction.id, updateSession.presentation(action).toModel(action))
  }
}
