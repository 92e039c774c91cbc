// Stand-in for the IntelliJ Platform's suspending action update session (host API): one update pass over
// actions; it caches each action's presentation ("presentation") and each group's children ("children").
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import java.util.concurrent.ConcurrentHashMap

interface SuspendingUpdateSession {
  suspend fun presentation(action: AnAction): com.intellij.openapi.actionSystem.Presentation
  suspend fun children(group: ActionGroup): List<AnAction>
}

interface SuspendingUpdateSessionInternal : SuspendingUpdateSession {
  /** Calls [visitor] with (action, cache key, cached value) for everything this session has computed. */
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
}

class SuspendingUpdateSessionImpl(private val place: String, private val dataContext: DataContext) : SuspendingUpdateSessionInternal {
  private val caches = ConcurrentHashMap<Pair<AnAction, String>, Any>()

  override suspend fun presentation(action: AnAction): com.intellij.openapi.actionSystem.Presentation =
    caches.computeIfAbsent(action to "presentation") {
      val event = AnActionEvent(dataContext, action.templatePresentation.clone(), place)
      action.update(event)
      event.presentation
    } as com.intellij.openapi.actionSystem.Presentation

  @Suppress("UNCHECKED_CAST")
  override suspend fun children(group: ActionGroup): List<AnAction> =
    caches.computeIfAbsent(group to "children") {
      group.getChildren(AnActionEvent(dataContext, group.templatePresentation.clone(), place)).toList()
    } as List<AnAction>

  override fun visitCaches(visitor: (AnAction, String, Any) -> Unit) {
    caches.forEach { (key, value) -> visitor(key.first, key.second, value) }
  }
}
