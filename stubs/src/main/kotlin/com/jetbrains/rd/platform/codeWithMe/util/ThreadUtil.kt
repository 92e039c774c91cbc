// Stand-in for JetBrains rd platform's ThreadUtil (outside code that can't be had): stopping worker threads.
package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  /** Interrupts [thread] and waits for it a little while. */
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread, timeoutMs: Long = 1000) {
    if (thread === Thread.currentThread()) return
    thread.interrupt()
    thread.join(timeoutMs)
  }
}
