// Stand-in for the IntelliJ Platform's HintManager (host API): the editor hints shown; the stand-in host shows none.
package com.intellij.codeInsight.hint

class HintManager private constructor() {
  fun hideAllHints() {}

  companion object {
    private val instance = HintManager()

    @JvmStatic
    fun getInstance(): HintManager = instance
  }
}
