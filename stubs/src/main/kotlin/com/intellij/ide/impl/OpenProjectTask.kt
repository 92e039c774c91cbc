// Stand-in for the IntelliJ Platform's OpenProjectTask (host API): how a project is to be opened.
package com.intellij.ide.impl

data class OpenProjectTask(
  val forceOpenInNewFrame: Boolean = false,
  val projectName: String? = null,
  val showWelcomeScreen: Boolean = true,
)
