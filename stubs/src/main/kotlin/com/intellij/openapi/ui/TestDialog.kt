// Stand-in for the IntelliJ Platform's TestDialog/TestDialogManager (host API): who answers message dialogs when
// there is no screen (headless runs and tests).
package com.intellij.openapi.ui

fun interface TestDialog {
  /** The exit code the user gives for [message]. */
  fun show(message: String): Int

  /** Whether the user ticks the dialog's "don't ask again" box. */
  fun isDoNotAskSelected(): Boolean = false

  companion object {
    @JvmField
    val NO: TestDialog = TestDialog { Messages.NO }
  }
}

object TestDialogManager {
  @Volatile
  private var dialog: TestDialog = TestDialog.NO

  @JvmStatic
  fun setTestDialog(newValue: TestDialog): TestDialog = dialog.also { dialog = newValue }

  @JvmStatic
  fun getTestImplementation(): TestDialog = dialog
}
