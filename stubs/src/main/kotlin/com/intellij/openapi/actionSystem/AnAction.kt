// Stand-in for the IntelliJ Platform's AnAction (host API): an action with update and perform.
package com.intellij.openapi.actionSystem

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation(text)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

  open fun update(e: AnActionEvent) {}

  abstract fun actionPerformed(e: AnActionEvent)
}
