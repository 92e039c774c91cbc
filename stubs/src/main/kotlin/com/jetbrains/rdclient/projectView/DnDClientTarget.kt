// Stand-in for the rd client's project-view drop target (host API): turns a drop on a tree row into the source,
// the target node and the kind of drop, and executes it when the target accepts it.
package com.jetbrains.rdclient.projectView

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

abstract class DnDClientTarget<S : Any, T : Any>(private val pane: Any) {
  abstract fun getSource(anObject: Any): S?
  abstract fun getTarget(targetPath: TreePath): T?
  abstract fun isApplicableFor(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType): Boolean
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  /** What the tree's drop handler calls: returns whether the drop was accepted. */
  fun drop(attached: Any, targetPath: TreePath, actionType: RdDndActionType): Boolean {
    val source = getSource(attached) ?: return false
    val target = getTarget(targetPath) ?: return false
    val orderType = when (getTargetOrderType(target)) {
      RdDndTargetType.NotDroppable -> return false
      RdDndTargetType.Folder -> RdDndOrderType.Into
      RdDndTargetType.Default -> RdDndOrderType.After
    }
    if (!isApplicableFor(source, target, orderType, actionType)) return false
    execute(source, target, orderType, actionType)
    return true
  }
}
