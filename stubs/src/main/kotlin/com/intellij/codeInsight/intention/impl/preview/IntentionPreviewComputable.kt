// Stand-in for the IntelliJ Platform's IntentionPreviewComputable (host API): computes an action's preview;
// actions that describe themselves give HTML, the others no preview.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

/** An action that can describe its preview itself. */
interface PreviewableIntention {
  fun generatePreview(project: Project, editor: Editor, file: PsiFile): IntentionPreviewInfo
}

class IntentionPreviewComputable(
  private val project: Project,
  private val action: IntentionAction,
  private val file: PsiFile,
  private val editor: Editor,
  private val fixOffset: Int,
) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo =
    (action as? PreviewableIntention)?.generatePreview(project, editor, file) ?: IntentionPreviewInfo.EMPTY
}
