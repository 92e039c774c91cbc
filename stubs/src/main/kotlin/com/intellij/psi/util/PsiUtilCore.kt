// Stand-in for the IntelliJ Platform's PsiUtilCore (host API).
package com.intellij.psi.util

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.PsiManager

object PsiUtilCore {
  @JvmStatic
  fun findFileSystemItem(project: Project?, file: VirtualFile?): PsiFileSystemItem? {
    if (project == null || file == null) return null
    return PsiManager.getInstance(project).findFileSystemItem(file)
  }
}
