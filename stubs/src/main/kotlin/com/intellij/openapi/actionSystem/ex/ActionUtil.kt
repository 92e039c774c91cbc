// Stand-in for the IntelliJ Platform's ActionUtil (host API): update and perform an action for an event.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

object ActionUtil {
  @JvmStatic
  fun updateAction(action: AnAction, e: AnActionEvent) {
    action.update(e)
  }

  @JvmStatic
  fun performAction(action: AnAction, e: AnActionEvent) {
    if (e.presentation.isEnabled) action.actionPerformed(e)
  }
}
