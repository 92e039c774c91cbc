// Stand-in for the IntelliJ Platform's PsiUtilBase (host API): the PSI file an editor shows.
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiFile

object PsiUtilBase {
  /** Where an editor keeps the PSI file it shows. */
  @JvmField
  val PSI_FILE: Key<PsiFile> = Key.create("editor.psiFile")

  @JvmStatic
  fun getPsiFileInEditor(editor: Editor, project: Project): PsiFile? = editor.getUserData(PSI_FILE)?.takeIf { it.project == project }
}
