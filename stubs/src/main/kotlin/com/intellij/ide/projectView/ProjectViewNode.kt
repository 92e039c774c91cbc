// Stand-in for the IntelliJ Platform's ProjectViewNode (host API): a project-view node, navigable, maybe of a file.
package com.intellij.ide.projectView

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.pom.Navigatable

abstract class ProjectViewNode<T : Any>(project: Project?, value: T?) : AbstractTreeNode<T>(project, value), Navigatable {
  open val virtualFile: VirtualFile? get() = null
  override fun navigate(requestFocus: Boolean) {}
  override fun canNavigate(): Boolean = false
}
