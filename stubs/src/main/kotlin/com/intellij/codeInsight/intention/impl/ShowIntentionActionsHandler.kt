// Stand-in for the IntelliJ Platform's ShowIntentionActionsHandler (host API): invokes a chosen Alt+Enter action.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

object ShowIntentionActionsHandler {
  /** Invokes [action] if it is available; returns whether it ran. */
  @JvmStatic
  fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean {
    if (!action.isAvailable(file.project, editor, file)) return false
    action.invoke(file.project, editor, file)
    return true
  }
}
