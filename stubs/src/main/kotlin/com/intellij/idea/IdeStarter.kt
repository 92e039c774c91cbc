// Stand-in for the IntelliJ Platform's IdeStarter (host API): the default starter, which brings up the IDE.
// The stand-in has no IDE to bring up; opening a project directory is the host's part.
package com.intellij.idea

import com.intellij.openapi.application.ModernApplicationStarter

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {}
}
