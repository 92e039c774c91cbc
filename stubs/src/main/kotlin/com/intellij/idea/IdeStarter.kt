// Stand-in for the IntelliJ Platform's IdeStarter (host API): the default starter, which brings up the IDE and
// opens what the command line names. The stand-in has no frame to bring up; opening projects is the host's part.
package com.intellij.idea

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModernApplicationStarter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

open class IdeStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = false

  override suspend fun start(args: List<String>) {
    val app = ApplicationManager.getApplication()
    coroutineScope {
      openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener.TOPIC))
    }
  }

  protected open suspend fun openProjectIfNeeded(args: List<String>, app: Application, coroutineScope: CoroutineScope,
                                                 publisher: AppLifecycleListener) {
    publisher.appFrameCreated(args)
  }
}
