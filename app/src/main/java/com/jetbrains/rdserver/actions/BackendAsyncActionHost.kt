package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSessionImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionModel
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.asyncActionModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.actionSystem.DataSink
import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rd.platform.client.getProjectSession
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp

/** Answers a client's action updates (children, presentation, expansion, rearrangement) with the backend's actions. */
@Service
class BackendAsyncActionHost(val session: ClientAppSession) {
  /** Sets the handlers of the client's action-update calls. */
  fun bindWithModel(model: AsyncActionModel) {
    model.getChildren.set { _, request -> coroutineScope(BackendAsyncActionHostBindWithModelClosure1x1(this, request)) }
    model.update.set { _, request -> coroutineScope(BackendAsyncActionHostBindWithModelClosure2x1(this, request)) }
    model.expand.set { _, request -> coroutineScope(BackendAsyncActionHostBindWithModelClosure3x1(this, request)) }
    model.rearrange.set { _, request -> coroutineScope(BackendAsyncActionHostBindWithModelClosure4x1(this, request)) }
  }

  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel> = asClient(request.timestamps) { data ->
    val group = findGroup(request.actionId)
    group.getChildren(event(request.place, data)).map { registration(it) }
  }

  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel = asClient(request.timestamps) { data ->
    val action = findAction(request.actionId)
    val event = event(request.place, data, action)
    action.update(event)
    event.presentation.toModel(action)
  }

  /** Updates the group's children through the platform's update session and returns them with their presentations. */
  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse = asClient(request.timestamps) { data ->
    expandWithUpdateSession(findGroup(request.actionId), request.place, data)
  }

  /** Lets the group arrange the children the client shows (in the client's order) and returns them updated. */
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse = asClient(request.timestamps) { data ->
    val group = findGroup(request.groupId)
    val children = request.actionIds.map { findAction(it) }
    expanded(request.groupId, group, group.postProcessVisibleChildren(children, data), request.place, data)
  }

  /**
   * Runs a client's request as the client, with the timestamps it sent as the current ones, and gives it the data of
   * the client's context: the timestamps', its project session and project-view selection, and what the registered
   * [BackendActionDataProvider]s add from those two.
   */
  private suspend fun <T> asClient(models: List<Any>, block: suspend (DataContext) -> T): T = withContext(session.clientId.asContextElement()) {
    val projectSession = models.firstNotNullOfOrNull { it as? ProjectTimestampModel }?.let { getProjectSession(session, it.projectId) }
    val timestamps = ActionTimestamps(models.mapNotNull { model ->
      when (model) {
        is ProjectTimestampModel -> ProjectTimestamp(model.projectId)
        is StatusBarTimestampModel -> projectSession?.let { StatusBarTimestamp(it, model.fileEditorId) }
        is SuggestionTimestampModel -> SuggestionTimestamp(model.suggestionId)
        else -> null
      }
    })
    val snapshot = DataSink.collecting()
    snapshot[BackendDataKeys.PROJECT_SESSION] = projectSession
    snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] = models.firstNotNullOfOrNull { it as? BackendProjectViewSelection }
    val sink = DataSink.collecting()
    BackendActionDataProvider.EP_NAME.extensionList.forEach { it.dataSnapshot(sink, snapshot) }
    timestamps.use { block(DataContext { sink.getData(it) ?: snapshot.getData(it) ?: timestamps.getData(it) }) }
  }

  /**
   * Expands [group] through the platform's update session: the presentations and children the session computed,
   * in the client's ids, with the actions shown inline next to items.
   */
  suspend fun expandWithUpdateSession(group: ActionGroup, place: String, dataContext: DataContext): AsyncActionGroupExpandResponse {
    val updateSession = SuspendingUpdateSessionImpl(place, dataContext)
    for (child in updateSession.children(group)) updateSession.presentation(child)
    val (presentations, children, inline) =
      dumpUpdateSessionCaches(updateSession, session, BackendActionConverter(session), BackendActionConverter.Options(), group)
    return AsyncActionGroupExpandResponse(presentations, children + inline)
  }

  private fun expanded(groupId: String, group: ActionGroup, children: List<AnAction>, place: String, data: DataContext): AsyncActionGroupExpandResponse {
    val presentations = ArrayList<ActionIdAndPresentationModel>()
    val visible = ArrayList<ActionRegistrationModel>()
    for (child in children) {
      if (child is Separator) {
        visible.add(registration(child))
        continue
      }
      val event = event(place, data, child)
      child.update(event)
      if (!event.presentation.isVisible) continue
      val id = idOf(child)
      presentations.add(ActionIdAndPresentationModel(id, event.presentation.toModel(child)))
      visible.add(registration(child))
    }
    return AsyncActionGroupExpandResponse(presentations, listOf(GroupIdAndChildrenModel(groupId, visible)))
  }

  private fun findAction(id: String): AnAction = ActionManager.getInstance().getAction(id) ?: throw IllegalArgumentException("No action '$id'")

  private fun findGroup(id: String): ActionGroup = findAction(id) as? ActionGroup ?: throw IllegalArgumentException("Action '$id' is not a group")

  private fun idOf(action: AnAction): String =
    ActionManager.getInstance().getId(action) ?: throw IllegalStateException("Action ${action.javaClass.name} has no id")

  private fun registration(action: AnAction): ActionRegistrationModel =
    if (action is Separator) ActionRegistrationModel("", isGroup = false, isSeparator = true)
    else ActionRegistrationModel(idOf(action), action is ActionGroup)

  private fun event(place: String, data: DataContext, action: AnAction? = null) =
    AnActionEvent(data, action?.templatePresentation?.clone() ?: com.intellij.openapi.actionSystem.Presentation(), place)

  /** Binds the host to each remote client's protocol when the client's session starts. */
  class SessionListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      getInstance(appSession).bindWithModel(appSession.getProtocol().asyncActionModel)
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendAsyncActionHost = session.getService(BackendAsyncActionHost::class.java)
  }
}
