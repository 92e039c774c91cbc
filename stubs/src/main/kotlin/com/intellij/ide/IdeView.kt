// Stand-in for the IntelliJ Platform's IdeView (host API): the directories a view offers for creating files.
package com.intellij.ide

import com.intellij.psi.PsiDirectory

interface IdeView {
  val directories: Array<PsiDirectory>
  fun getOrChooseDirectory(): PsiDirectory?
}
