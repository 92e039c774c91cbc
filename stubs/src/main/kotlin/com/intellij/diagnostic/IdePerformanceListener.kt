// Stand-in for the IntelliJ Platform's IdePerformanceListener (host API): UI freeze notifications.
package com.intellij.diagnostic

import com.intellij.util.messages.Topic
import java.nio.file.Path

interface IdePerformanceListener {
  companion object {
    @JvmField
    val TOPIC: Topic<IdePerformanceListener> = Topic(IdePerformanceListener::class.java)
  }

  fun uiFreezeStarted(reportDir: Path) {}

  fun uiFreezeFinished(durationMs: Long, reportDir: Path) {}
}
