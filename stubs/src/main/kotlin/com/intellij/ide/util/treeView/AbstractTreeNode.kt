// Stand-in for the IntelliJ Platform's AbstractTreeNode (host API): a node of an IDE tree holding a value.
package com.intellij.ide.util.treeView

import com.intellij.openapi.project.Project

abstract class AbstractTreeNode<T : Any>(val project: Project?, val value: T?) {
  override fun toString() = "${javaClass.simpleName}($value)"
}
