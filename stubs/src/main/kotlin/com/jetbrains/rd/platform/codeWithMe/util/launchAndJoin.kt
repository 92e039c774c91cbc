// Stand-in for JetBrains rd platform's lifetime-bound launch with soft cancellation (outside code that can't be had).
package com.jetbrains.rd.platform.codeWithMe.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration

/**
 * Launches [block]; when [this] lifetime ends, calls [onSoftCancel] so the block can finish on its own,
 * waits for it up to [softTimeout], then cancels it.
 */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun Lifetime.launchAndJoinOnTerminationWithSoftCancellation(
  name: String,
  softTimeout: Duration,
  onSoftCancel: () -> Unit,
  context: CoroutineContext,
  block: suspend CoroutineScope.() -> Unit,
): Job {
  val job = GlobalScope.launch(context + kotlinx.coroutines.CoroutineName(name), block = block)
  onTermination {
    onSoftCancel()
    runBlocking { withTimeoutOrNull(softTimeout) { job.join() } }
    job.cancel("$name: lifetime terminated")
  }
  return job
}
