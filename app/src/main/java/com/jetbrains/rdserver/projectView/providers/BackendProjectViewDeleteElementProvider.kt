package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.diagnostic.logger
import com.intellij.psi.PsiFileSystemItem

/** Deletes the files and directories a client has selected in the project view. */
internal object BackendProjectViewDeleteElementProvider : DeleteProvider {
  private val LOG = logger<BackendProjectViewDeleteElementProvider>()

  private fun selectedItems(dataContext: DataContext): List<PsiFileSystemItem>? =
    LangDataKeys.PSI_ELEMENT_ARRAY.getData(dataContext)?.map { it as? PsiFileSystemItem ?: return null }

  /** Only whole files and directories can be deleted, and the project's own directory can't. */
  override fun canDeleteElement(dataContext: DataContext): Boolean {
    val items = selectedItems(dataContext)
    if (items.isNullOrEmpty()) return false
    return items.none { it.virtualFile.path == it.project.basePath }
  }

  override fun deleteElement(dataContext: DataContext) {
    if (!canDeleteElement(dataContext)) return
    for (item in selectedItems(dataContext).orEmpty()) {
      LOG.info("Deleting ${item.virtualFile.path}")
      item.virtualFile.delete(this)
    }
  }
}
