/*
 * Builds a Swing list model of the trimmed, non-empty strings drawn by text commands while the
 * host repaints once. A renderer listener appends each string and tells list listeners about the
 * new row. The lifetime is ended in the repaint callback, so collection stops after that repaint.
 */
package com.jetbrains.thinclient.lux.actions

import com.jetbrains.rd.ide.model.LxDrawOperation
import com.jetbrains.rd.ide.model.LxDrawTextCommand
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import javax.swing.AbstractListModel

class LuxInspectorDialogCreateTextListClosure1x1x1x1(holder: LuxFrontendComponentHolder) : AbstractListModel<String>() {

  private val allText: MutableList<String> = mutableListOf()

  init {
    val l = object : LuxRendererListener {

      override fun afterDrawOperationAppliedOnBuffer(operation: LxDrawOperation) {
        val operationCmd = operation.command
        // Draw operations other than text commands are ignored.
        val cmd = operationCmd as? LxDrawTextCommand ?: return
        val text = cmd.text.trim()
        if (text.isEmpty()) return
        allText.add(text)

        // Reports exactly one new row at the last index; for example, the third string gives index
        // 2.
        fireIntervalAdded(this, allText.size - 1, allText.size - 1)
      }
    }
    val lifetimeDef = LifetimeDefinition()
    holder.panel.addRendererListener(lifetimeDef, l)
    // Collect text only during a single host repaint
    holder.panel.forceHostToRepaint {
      // Ending this lifetime detaches the listener, so later repaints add no more rows.
      lifetimeDef.terminate()
    }

  }

  //<editor-fold desc="Swing Methods">
  override fun getSize(): Int {
    return allText.size
  }

  override fun getElementAt(index: Int): String {
    return allText[index]
  }
  //</editor-fold>
}
