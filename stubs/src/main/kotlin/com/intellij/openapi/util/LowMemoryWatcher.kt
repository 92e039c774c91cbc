// Stand-in for the IntelliJ Platform's LowMemoryWatcher (host API): listeners the platform notifies when memory runs low.
package com.intellij.openapi.util

import java.util.concurrent.CopyOnWriteArrayList

class LowMemoryWatcher private constructor(private val runnable: Runnable) {
  companion object {
    private val watchers = CopyOnWriteArrayList<LowMemoryWatcher>()

    @JvmStatic
    fun register(runnable: Runnable): LowMemoryWatcher = LowMemoryWatcher(runnable).also { watchers.add(it) }

    /** What the platform's memory monitor calls when free memory falls under its threshold. */
    @JvmStatic
    fun onLowMemorySignalReceived(afterGc: Boolean) {
      watchers.forEach { it.runnable.run() }
    }
  }

  fun stop() {
    watchers.remove(this)
  }
}
