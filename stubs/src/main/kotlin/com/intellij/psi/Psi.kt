// Stand-in for the IntelliJ Platform's PSI elements (host API): files and directories of a project.
package com.intellij.psi

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?
}

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
  val name: String get() = virtualFile.name
}

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
  override val containingFile: PsiFile? get() = this
}

interface PsiDirectory : PsiFileSystemItem {
  override val containingFile: PsiFile? get() = null
}
