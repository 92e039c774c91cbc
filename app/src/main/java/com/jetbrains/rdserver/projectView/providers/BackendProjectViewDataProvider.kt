/*
 * Publishes data about the current project-view selection to backend actions. dataSnapshot reads
 * the client session and the view selection from the snapshot, keeps only ProjectViewNode entries,
 * and fills the sink. The IDE view, clipboard, delete and selected-item values are set right away;
 * PSI, virtual file and module keys are computed lazily from the same nodes. Clipboard and delete
 * providers depend on the client's file write permission. psiItems and findPsiFileSystemItem turn
 * nodes into file system items that several keys share.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {

  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    val session = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val projectViewSelection: BackendProjectViewSelection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    // An empty selection becomes null rather than an empty list, so every key below resolves to
    // null through safe calls.
    val nodes = projectViewSelection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val project = session.project
    val delegator = BackendProjectViewDataProviderDataSnapshotDelegatorClosure(nodes, this, project, JPanel())
    sink.set(LangDataKeys.IDE_VIEW, BackendIdeView { psiItems(nodes) })
    sink.set(PlatformDataKeys.COPY_PROVIDER, withCheckingPermissions(session) { delegator.copyProvider })
    sink.set(PlatformDataKeys.CUT_PROVIDER, withCheckingPermissions(session) { delegator.cutProvider })
    sink.set(PlatformDataKeys.PASTE_PROVIDER, withCheckingPermissions(session) { delegator.pasteProvider })
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER,
      withCheckingPermissions(session) provider@{
        // No resolvable items means an empty list here, so this check falls through to the backend
        // provider.
        val psiItems = psiItems(nodes) ?: listOf()
        val moduleContext = moduleContexts(session.project, psiItems.toTypedArray())
        val unloadedModules = getUnloadedModules(session.project, psiItems)
        if (moduleContext.isNotEmpty() || unloadedModules.isNotEmpty()) {
          return@provider ModuleDeleteProvider.getInstance()
        } else {
          return@provider BackendProjectViewDeleteElementProvider
        }
      })
    // Set only when exactly one node is selected; two selected nodes give null.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, nodes?.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, nodes?.toTypedArray())
    // Project view nodes are navigation items, so the node array is cast to the navigatable array
    // type.
    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) { nodes?.toTypedArray() as Array<Navigatable>? }
    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) { psiItems(nodes)?.map { it.virtualFile }?.toTypedArray() }
    sink.lazy(CommonDataKeys.VIRTUAL_FILE) { psiItems(nodes)?.firstOrNull()?.virtualFile }
    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) { nodes?.map { it.value }?.filterIsInstance<PsiElement>()?.toTypedArray() }
    sink.lazy(LangDataKeys.PSI_ELEMENT) { nodes?.firstNotNullOfOrNull { it.value as? PsiElement } }
    // Prefers the first selected directory; otherwise it uses the directory of the first selected
    // file that has one.
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      psiItems(nodes)?.filterIsInstance<PsiDirectory>()?.firstOrNull()
        ?: psiItems(nodes)?.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
    }
    // Items without a module are dropped before the uniqueness check: files in module A plus an
    // orphan file give A, while files in A and B give null.
    sink.lazy(PlatformCoreDataKeys.MODULE) { psiItems(nodes)?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }?.distinct()?.singleOrNull() }
    sink.lazy(LangDataKeys.MODULE_CONTEXT) { nodes?.singleOrNull()?.let { moduleContext(session.project, it.value) } }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Nodes with null values are skipped, and no selection passes an empty array.
      moduleContexts(session.project, ((nodes?.mapNotNull { it.value }?.toTypedArray()) ?: arrayOf()) as Array<Any?>).toTypedArray<Module>()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * The getter runs only when the client may write files, so no provider is built for read-only
   * clients.
   */
  private fun <T: Any> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?) : T? {
    val manager = ClientPermissionManager.getInstance(session)
    if (!manager.hasFileWriteAccess()) {
      return null
    }
    return getter()
  }

  /**
   * Each selected directory is matched to an unloaded module by content root and then to its
   * description; a directory drops out if either lookup fails.
   */
  private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>) : List<UnloadedModuleDescription> {
    return psiItems.filterIsInstance<PsiDirectory>().mapNotNull { dir ->
      ProjectRootsUtil.findUnloadedModuleByContentRoot(dir.virtualFile, project)
    }.mapNotNull { oldName -> ModuleManager.getInstance(project).getUnloadedModuleDescription(oldName) }
  }

  /**
   * Tries the node value as a file system item, then the containing file of a PSI value, then the
   * node's virtual file.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    val item = node.value as? PsiFileSystemItem
    if (item != null) return item
    val element = node.value as? PsiElement
    if (element != null) {
      return element.containingFile
    }
    else if (node is ProjectViewNode<*>) {
      val v = node.virtualFile ?: return null
      return PsiUtilCore.findFileSystemItem(node.project, v)
    }
    return null
  }

  /**
   * Returns null instead of an empty list, so callers can treat "nothing resolvable" the same as
   * "nothing selected".
   */
  private fun psiItems(nodes: List<ProjectViewNode<*>>?) = nodes?.mapNotNull { findPsiFileSystemItem(it) }?.takeIf { it.isNotEmpty() }
}
