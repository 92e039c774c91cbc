// Stand-in for the IntelliJ Platform's DialogBuilder (host API): a dialog of a panel with OK and Cancel; without a
// screen, TestDialogManager answers it.
package com.intellij.openapi.ui

import javax.swing.JComponent

open class DialogBuilder {
  class CustomizableAction(private var text: String) {
    fun setText(text: String) { this.text = text }
    fun getText(): String = text
  }

  var centerPanel: JComponent? = null
    private set
  private var title: String = ""
  val actions: MutableList<CustomizableAction> = ArrayList()

  fun setCenterPanel(panel: JComponent) { centerPanel = panel }
  fun setTitle(title: String) { this.title = title }
  fun addOkAction(): CustomizableAction = CustomizableAction("OK").also { actions.add(it) }
  fun addCancelAction(): CustomizableAction = CustomizableAction("Cancel").also { actions.add(it) }

  /** Shows the dialog; true when it was closed with OK. */
  fun showAndGet(): Boolean = TestDialogManager.getTestImplementation().show(title) == Messages.OK
}
