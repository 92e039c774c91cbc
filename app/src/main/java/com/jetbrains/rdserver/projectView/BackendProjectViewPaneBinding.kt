package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.impl.ProjectViewPane
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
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

  /** Gives each of a client's project sessions its project-view pane, bound to the client's requests. */
  class SessionListener : RemoteClientSessionListener {
    override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
      for (session in appSession.projectSessions.filterIsInstance<RemoteProjectSessionImpl>()) {
        val pane = ProjectViewPane(session.project).also { session.registerServiceInstance(ProjectViewPane::class.java, it) }
        val binding = BackendProjectViewPaneBinding(pane.tree, lifetime.coroutineScope)
        val model = session.solution.projectViewModel
        model.expand.set { _, row -> binding.expand(row).join() }
        model.expandByPath.set { _, path -> binding.expandByPath(path).await() }
        model.expandById.set { _, fileId -> binding.expandById(fileId).await() }
        model.navigate.set { _, request -> binding.navigate(request).join() }
      }
    }
  }
}
