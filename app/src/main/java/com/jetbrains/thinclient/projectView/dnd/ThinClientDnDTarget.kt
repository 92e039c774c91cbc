/*
 * Turns drops onto the thin client's Project View into drag-and-drop actions that run on the
 * backend. getSource and getTarget turn the dragged object and tree path into a source and a
 * target node. isApplicableFor and getTargetOrderType decide whether the drop is accepted and how
 * it is placed. execute then schedules the action against the pane: items from inside the view are
 * sent as node ids, and local disk files are sent as remote file addresses built from their
 * absolute paths.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

/**
 * Drop target for Project View.
 */
class ThinClientDnDTarget(
  private val pane: ThinClientProjectViewPane
) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(anObject: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(anObject)
  }

  override fun getTarget(targetPath: TreePath): ThinClientProjectViewNode? {
    return targetPath.lastPathComponent as? ThinClientProjectViewNode
  }

  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ): Boolean {
    // Disable DnD for nodes with the same id (same node)
    val draggedNodeId = (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull()
    // When two or more ids are dragged, or the source is local files, draggedNodeId is null. The
    // drop is then refused only if the target has no id either.
    return draggedNodeId != target.id
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Nodes with no descriptor, or no type set on it, fall back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ) {
    // Both backend actions need a target id, so a node without one ignores the drop.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        scheduleRunDndActionOnBackend(
          DndItemsInsideSelf(source.ids, targetId, actionType, orderType),
          pane
        )
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        // Extract local files from transferable
        val filesTransferable = source.filesTransferable
        val flavor = DataFlavor.javaFileListFlavor
        // A missing transferable, an unsupported flavor, a read failure or a non-list result each
        // end execute without sending anything.
        val localFiles = (if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
          try {
            filesTransferable.getTransferData(flavor) as? List<*>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null) ?: return

        // Send remote file addresses to backend
        val remoteFileAddresses = localFiles.map { localFile ->
          (localFile as File).absolutePath.toRemoteFileAddress()
        }
        // An empty file list sends nothing to the backend.
        if (remoteFileAddresses.isNotEmpty()) {
          scheduleRunDndActionOnBackend(
            DndFileFromClientFsToBackend(remoteFileAddresses, targetId, actionType, orderType),
            pane
          )
        }
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any?): ThinClientDndAttachedObject? {
    if (obj is ThinClientDndAttachedObject) {
      return obj
    }
    // A native drag is accepted only when it carries a Java file list; any other object yields
    // null, meaning the drag is not supported.
    if (obj is DnDNativeTarget.EventInfo) {
      if (obj.isFileFromLocalFileSystem()) {
        return ThinClientDndAttachedObject.LocalFiles(obj.getTransferable())
      }
    }
    return null
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean {
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
