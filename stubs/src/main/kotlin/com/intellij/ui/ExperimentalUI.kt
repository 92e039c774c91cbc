// Stand-in for the IntelliJ Platform's ExperimentalUI (host API): the new UI switch and its look and feel.
package com.intellij.ui

import com.intellij.openapi.diagnostic.Logger

class ExperimentalUI private constructor() {
  companion object {
    private val instance = ExperimentalUI()

    @JvmStatic
    fun getInstance(): ExperimentalUI = instance
  }

  @Volatile
  var defaultLafReapplied: Int = 0
    private set

  fun saveCurrentValueAndReapplyDefaultLaf() {
    Logger.getInstance(ExperimentalUI::class.java).info("Reapplying the default look and feel")
    defaultLafReapplied++
  }
}
