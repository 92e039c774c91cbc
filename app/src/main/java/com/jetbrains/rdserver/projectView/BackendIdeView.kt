package com.jetbrains.rdserver.projectView

import com.intellij.ide.IdeView
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem

/** The client's project view as an IDE view: new files go to the selected directories (or the selected files' ones). */
class BackendIdeView(private val selectedItems: () -> List<PsiFileSystemItem>?) : IdeView {
  override val directories: Array<PsiDirectory>
    get() = selectedItems().orEmpty().mapNotNull { it as? PsiDirectory ?: (it as? PsiFile)?.containingDirectory }.distinct().toTypedArray()

  override fun getOrChooseDirectory(): PsiDirectory? = directories.singleOrNull()
}
