// Stand-in for the IntelliJ Platform's ActionGroup and DefaultActionGroup (host API): actions holding actions.
package com.intellij.openapi.actionSystem

import java.util.concurrent.CopyOnWriteArrayList

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  /** Lets a group reorder or drop its visible children before they are shown. */
  open fun postProcessVisibleChildren(visibleChildren: List<AnAction>, dataContext: DataContext): List<AnAction> = visibleChildren

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup(text: String? = null, actions: List<AnAction> = emptyList()) : ActionGroup(text) {
  private val children = CopyOnWriteArrayList(actions)

  fun add(action: AnAction) {
    children.add(action)
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = children.toTypedArray()
}

class Separator : AnAction() {
  override fun actionPerformed(e: AnActionEvent) {}

  companion object {
    @JvmStatic
    fun getInstance(): Separator = Separator()
  }
}
