// Stand-in for the IntelliJ Platform's start-up splash (host API): shown while the IDE starts until hidden.
package com.intellij.platform.ide.bootstrap

import com.intellij.openapi.diagnostic.Logger

@Volatile
var isSplashVisible: Boolean = true
  private set

fun hideSplash() {
  if (isSplashVisible) Logger.getInstance("#com.intellij.platform.ide.bootstrap").info("Splash hidden")
  isSplashVisible = false
}

/** What the IDE does when it starts. */
fun showSplash() {
  isSplashVisible = true
}
