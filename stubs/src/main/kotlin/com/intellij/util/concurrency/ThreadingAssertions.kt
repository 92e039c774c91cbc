// Stand-in for the IntelliJ Platform's ThreadingAssertions (host API): fails when called off the expected thread.
package com.intellij.util.concurrency

import java.awt.EventQueue

object ThreadingAssertions {
  @JvmStatic
  fun assertEventDispatchThread() {
    check(EventQueue.isDispatchThread()) { "Access is allowed from the event dispatch thread only; current thread: ${Thread.currentThread()}" }
  }
}
