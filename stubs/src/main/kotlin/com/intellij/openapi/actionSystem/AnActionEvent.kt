// Stand-in for the IntelliJ Platform's AnActionEvent (host API): one invocation of an action.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project

class AnActionEvent(
  val dataContext: DataContext,
  val presentation: Presentation,
  val place: String,
) {
  val project: Project? get() = getData(CommonDataKeys.PROJECT)

  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)

  companion object {
    /** An event for [action] in [dataContext]; without a presentation, a copy of the action's template. */
    @JvmStatic
    fun createEvent(action: AnAction, dataContext: DataContext, presentation: Presentation?, place: String,
                    uiKind: ActionUiKind, event: java.awt.event.InputEvent?): AnActionEvent =
      AnActionEvent(dataContext, presentation ?: action.templatePresentation.clone(), place)
  }
}
