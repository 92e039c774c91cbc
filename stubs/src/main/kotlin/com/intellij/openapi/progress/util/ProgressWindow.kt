// Stand-in for the IntelliJ Platform's ProgressWindow (host API): a modal progress and its text; its creation is
// announced on the application's message bus.
package com.intellij.openapi.progress.util

import com.intellij.openapi.application.ApplicationManager
import com.intellij.util.messages.Topic

class ProgressWindow(val title: String) {
  @Volatile
  var text: String? = null

  fun interface Listener {
    fun progressWindowCreated(pw: ProgressWindow)
  }

  companion object {
    @JvmField
    val TOPIC: Topic<Listener> = Topic(Listener::class.java)
  }

  init {
    ApplicationManager.getApplication().messageBus.syncPublisher(TOPIC).progressWindowCreated(this)
  }
}
