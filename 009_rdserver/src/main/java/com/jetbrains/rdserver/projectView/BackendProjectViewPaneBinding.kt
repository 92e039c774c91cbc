package com.jetbrains.rdserver.projectView

import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.rd.ide.model.RdFileId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.swing.JTree
import javax.swing.tree.TreeNode
import javax.swing.tree.TreePath

/**
 * Binds a backend project-view pane's tree to a client's requests: expand a row, expand the node of a path or
 * a file, and navigate to a file. Each request runs on the EDT in the binding's scope.
 */
class BackendProjectViewPaneBinding(private val tree: JTree, private val scope: CoroutineScope) {

  fun expand(row: Int): Job = scope.launch(block = BackendProjectViewPaneBindingClosure2x1(this, row))

  fun expandByPath(path: String): Deferred<Int> = scope.async(block = BackendProjectViewPaneBindingClosure3x1(this, path))

  fun expandById(fileId: RdFileId): Deferred<Int> = scope.async(block = BackendProjectViewPaneBindingClosure4x1(this, fileId))

  fun navigate(request: RdProjectViewNavigation): Job = scope.launch(block = BackendProjectViewPaneBindingClosure5x1(this, request))

  internal suspend fun expandByIdSuspending(row: Int) = withContext(Dispatchers.EDT) {
    require(row in 0 until tree.rowCount) { "No row $row in the project view (${tree.rowCount} rows)" }
    tree.expandRow(row)
  }

  /** Expands the nodes down to [path] ('/'-separated node names under the root); returns its row, or -1. */
  internal suspend fun expandByPathSuspending(path: String): Int = withContext(Dispatchers.EDT) {
    val treePath = findPath(path) ?: return@withContext -1
    tree.makeVisible(treePath)
    tree.expandPath(treePath)
    tree.getRowForPath(treePath)
  }

  internal suspend fun expandByIdSuspending(fileId: RdFileId): Int = expandByPathSuspending(fileId.path)

  internal suspend fun navigateSuspending(request: RdProjectViewNavigation) {
    val row = expandByIdSuspending(request.file)
    if (row < 0) return
    withContext(Dispatchers.EDT) {
      tree.setSelectionRow(row)
      tree.scrollRowToVisible(row)
      if (request.requestFocus) tree.requestFocusInWindow()
    }
  }

  private fun findPath(path: String): TreePath? {
    val root = tree.model.root as? TreeNode ?: return null
    var current = TreePath(root)
    for (name in path.split('/').filter { it.isNotEmpty() }) {
      val node = current.lastPathComponent as TreeNode
      val child = (0 until node.childCount).map { node.getChildAt(it) }.firstOrNull { it.toString() == name } ?: return null
      current = current.pathByAddingChild(child)
    }
    return current
  }
}
