// Stand-in for the IntelliJ Platform's RunInspectionIntention (host API): the action that runs an inspection on the project.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile

open class RunInspectionIntention(private val shortName: String) : IntentionAction {
  override val text: String get() = "Run inspection '$shortName'"
  override fun invoke(project: Project, editor: Editor?, file: PsiFile?) {}
}
