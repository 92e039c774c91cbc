// Stand-in for the IntelliJ Platform's Restarter (host API): the arguments a restart passes to the IDE.
package com.intellij.util

object Restarter {
  @Volatile
  var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic
  fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args
  }
}
