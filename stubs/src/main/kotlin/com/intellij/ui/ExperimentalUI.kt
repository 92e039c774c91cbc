// Stand-in for the IntelliJ Platform's new-UI switches (host API): whether the new UI is on, and a one-session override.
package com.intellij.ui

object NewUiValue {
  @Volatile
  internal var override: Boolean? = null

  @Volatile
  internal var stored: Boolean = true

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    override = newUi
  }
}

object ExperimentalUI {
  @JvmStatic
  fun getInstance(): ExperimentalUI = this

  @Volatile
  var defaultLafReapplied: Int = 0
    private set

  /** Keeps the current new-UI choice and switches back to the default look and feel. */
  fun saveCurrentValueAndReapplyDefaultLaf() {
    com.intellij.openapi.diagnostic.Logger.getInstance(ExperimentalUI::class.java).info("Reapplying the default look and feel")
    defaultLafReapplied++
  }

  @JvmStatic
  fun isNewUI(): Boolean = NewUiValue.override ?: NewUiValue.stored

  /** Stores the new-UI choice for later sessions. */
  @JvmStatic
  fun setNewUI(value: Boolean) {
    NewUiValue.stored = value
  }
}
