// Stand-in for the IntelliJ Platform's DoNotAskOption (host API): the "don't ask again" check box of a message dialog.
package com.intellij.openapi.ui

interface DoNotAskOption {
  fun isToBeShown(): Boolean
  fun setToBeShown(toBeShown: Boolean, exitCode: Int)
  fun canBeHidden(): Boolean
  fun shouldSaveOptionsOnCancel(): Boolean
  fun getDoNotShowMessage(): String

  abstract class Adapter : DoNotAskOption {
    abstract fun rememberChoice(isSelected: Boolean, exitCode: Int)

    override fun isToBeShown(): Boolean = true
    override fun setToBeShown(toBeShown: Boolean, exitCode: Int) = rememberChoice(!toBeShown, exitCode)
    override fun canBeHidden(): Boolean = true
    override fun shouldSaveOptionsOnCancel(): Boolean = false
    override fun getDoNotShowMessage(): String = "Do not ask again"
  }
}
