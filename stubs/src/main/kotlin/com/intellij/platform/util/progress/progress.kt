// Stand-in for the IntelliJ Platform's progress steps (host API): a step per item, or one of unknown length;
// the stand-in counts finished items.
package com.intellij.platform.util.progress

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.atomic.AtomicInteger

class ProgressReporter(val size: Int) {
  private val done = AtomicInteger()
  val finishedItems: Int get() = done.get()

  suspend fun <T> itemStep(text: String? = null, action: suspend CoroutineScope.() -> T): T =
    try {
      coroutineScope(action)
    }
    finally {
      done.incrementAndGet()
    }
}

suspend fun <T> reportProgress(size: Int, action: suspend (reporter: ProgressReporter) -> T): T = action(ProgressReporter(size))

@Suppress("UNUSED_PARAMETER")
suspend fun <T> indeterminateStep(text: String? = null, action: suspend CoroutineScope.() -> T): T = coroutineScope(action)
