// Stand-in for the IntelliJ Platform's message dialogs (host API): without a screen, TestDialogManager answers.
package com.intellij.openapi.ui

import com.intellij.openapi.project.Project

object Messages {
  const val YES = 0
  const val OK = 0
  const val NO = 1
  const val CANCEL = 2

  @JvmStatic
  fun getErrorIcon(): javax.swing.Icon = com.intellij.icons.AllIcons.General.BalloonError

  @JvmStatic
  fun showMessageDialog(project: Project?, message: String?, title: String?, icon: javax.swing.Icon?) {
    System.err.println("[$title] $message")
  }

  @JvmStatic
  fun showErrorDialog(message: String?, title: String?) {
    System.err.println("[$title] $message")
  }

  /** Shows [message]; the answer's "don't ask again" choice goes to [doNotAskOption]. */
  @JvmStatic
  fun showDialog(project: Project?, message: String, title: String, doNotAskOption: DoNotAskOption?): Int {
    val dialog = TestDialogManager.getTestImplementation()
    val exitCode = dialog.show(message)
    if (doNotAskOption != null && doNotAskOption.canBeHidden()) {
      val selected = dialog.isDoNotAskSelected()
      if (exitCode != CANCEL || doNotAskOption.shouldSaveOptionsOnCancel()) doNotAskOption.setToBeShown(!selected, exitCode)
    }
    return exitCode
  }

  /** Shows an OK/Cancel question; returns [OK] or [CANCEL] as TestDialogManager answers. */
  @JvmStatic
  fun showOkCancelDialog(project: Project?, message: String, title: String, okText: String, cancelText: String, icon: javax.swing.Icon?): Int =
    if (TestDialogManager.getTestImplementation().show(message) == OK) OK else CANCEL

  @JvmStatic
  fun getWarningIcon(): javax.swing.Icon? = null
}

class MessageDialogBuilder private constructor(private val title: String, private val message: String) {
  companion object {
    @JvmStatic
    fun yesNo(title: String, message: String): MessageDialogBuilder = MessageDialogBuilder(title, message)
  }

  private var doNotAskOption: DoNotAskOption? = null

  fun doNotAsk(option: DoNotAskOption?): MessageDialogBuilder = apply { doNotAskOption = option }

  fun ask(project: Project?): Boolean = Messages.showDialog(project, message, title, doNotAskOption) == Messages.YES

  /** A message with its own buttons; [show] answers the chosen button's text (TestDialogManager's exit code picks it). */
  class Message(private val title: String, private val message: String) {
    private var buttons: Array<String> = arrayOf("OK")

    fun buttons(vararg buttons: String): Message = apply { this.buttons = arrayOf(*buttons) }

    fun show(project: Project?, parentComponent: java.awt.Component?): String? {
      val exitCode = Messages.showDialog(project, message, title, null)
      return buttons.getOrNull(exitCode)
    }
  }
}
