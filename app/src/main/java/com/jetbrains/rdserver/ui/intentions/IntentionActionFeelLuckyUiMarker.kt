package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.intention.IntentionAction

/** Marks an intention a client invoked from its Alt+Enter menu while it runs. */
class IntentionActionFeelLuckyUiMarker private constructor(val action: IntentionAction) {
  override fun toString() = "Intention '${action.text}'"

  companion object {
    fun createToken(action: IntentionAction): IntentionActionFeelLuckyUiMarker = IntentionActionFeelLuckyUiMarker(action)
  }
}
