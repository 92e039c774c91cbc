// Stand-in for the IntelliJ Platform's non-blocking read actions (host API): computes in a read action on an
// executor, unless expired, then hands the result to the UI thread.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

object ReadAction {
  @JvmStatic
  fun <T> nonBlocking(computation: () -> T): NonBlockingReadAction<T> = NonBlockingReadAction(computation, null, { false })

  @JvmStatic
  fun nonBlocking(task: Runnable): NonBlockingReadAction<Unit> = nonBlocking<Unit> { task.run() }
}

class NonBlockingReadAction<T>(
  private val computation: () -> T,
  private val uiThreadAction: ((T) -> Unit)?,
  private val expired: () -> Boolean,
) {
  fun expireWhen(condition: () -> Boolean): NonBlockingReadAction<T> = NonBlockingReadAction(computation, uiThreadAction) { expired() || condition() }

  @Suppress("UNUSED_PARAMETER")
  fun withDocumentsCommitted(project: Project): NonBlockingReadAction<T> = this

  @Suppress("UNUSED_PARAMETER")
  fun finishOnUiThread(modality: ModalityState, action: (T) -> Unit): NonBlockingReadAction<T> = NonBlockingReadAction(computation, action, expired)

  fun submit(executor: Executor): CompletableFuture<T?> = CompletableFuture.supplyAsync({
    if (expired()) null else runReadAction(computation)
  }, executor).thenApply { result ->
    if (result != null && uiThreadAction != null && !expired()) ApplicationManager.getApplication().invokeAndWait { uiThreadAction.invoke(result) }
    result
  }
}
