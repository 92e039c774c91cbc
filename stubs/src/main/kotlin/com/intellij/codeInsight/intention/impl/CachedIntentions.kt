// Stand-in for the IntelliJ Platform's CachedIntentions (host API): the actions Alt+Enter offers at a place, by kind.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.actionSystem.ShortcutSet
import com.intellij.openapi.project.Project
import javax.swing.Icon

/** An action as the menu shows it, with its option actions (its submenu). */
class IntentionActionWithTextCaching(
  val action: IntentionAction,
  val optionActions: List<IntentionAction> = emptyList(),
  val icon: Icon? = null,
  val fixOffset: Int = -1,
) {
  val text: String get() = action.text

  companion object {
    private val shortcuts = java.util.concurrent.ConcurrentHashMap<IntentionAction, ShortcutSet>()

    /** The shortcut set bound to [action], if it has one. */
    @JvmStatic
    fun getShortcutSet(action: IntentionAction): ShortcutSet? = shortcuts[action]

    @JvmStatic
    fun setShortcutSet(action: IntentionAction, shortcut: ShortcutSet) {
      shortcuts[action] = shortcut
    }
  }
}

class CachedIntentions(val project: Project) {
  val errorFixes: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val inspectionFixes: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val intentions: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val gutters: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()
  val notifications: MutableSet<IntentionActionWithTextCaching> = LinkedHashSet()

  /** All the actions, error fixes first. */
  val allActions: List<IntentionActionWithTextCaching>
    get() = (errorFixes + inspectionFixes + intentions + gutters + notifications).toList()

  fun getIcon(action: IntentionActionWithTextCaching): Icon? = action.icon
}
