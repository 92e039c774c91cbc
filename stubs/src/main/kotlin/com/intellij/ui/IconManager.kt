// Stand-in for the IntelliJ Platform's IconManager (host API): icons are loaded only once it is activated.
package com.intellij.ui

object IconManager {
  @Volatile
  var isActivated: Boolean = false
    private set

  @JvmStatic
  fun activate(impl: Any?) {
    isActivated = true
  }
}
