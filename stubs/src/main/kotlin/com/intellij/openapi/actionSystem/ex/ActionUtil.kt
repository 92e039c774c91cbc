// Stand-in for the IntelliJ Platform's ActionUtil (host API): update and perform an action for an event;
// well-known presentation client properties.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.util.Key

object ActionUtil {
  /** Actions shown inline next to an item (e.g. in a popup row). */
  @JvmField
  val INLINE_ACTIONS: Key<List<AnAction>> = Key.create("INLINE_ACTIONS")

  @JvmStatic
  fun updateAction(action: AnAction, e: AnActionEvent) {
    action.update(e)
  }

  @JvmStatic
  fun performAction(action: AnAction, e: AnActionEvent) {
    if (e.presentation.isEnabled) action.actionPerformed(e)
  }
}
