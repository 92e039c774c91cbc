// Stand-in for the IntelliJ Platform's AppLifecycleListener (host API).
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  companion object {
    @JvmField
    val TOPIC: Topic<AppLifecycleListener> = Topic(AppLifecycleListener::class.java)
  }

  fun appFrameCreated(commandLineArgs: List<String>) {}
}
