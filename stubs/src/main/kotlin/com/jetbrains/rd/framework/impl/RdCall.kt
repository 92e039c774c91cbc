// Stand-in for rd's calls (outside code that can't be had): a request one side starts and the other side answers
// with the handler it set; here both sides are in one process.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class RdTask<T> {
  val result: Property<RdTaskResult<T>?> = Property(null)

  /** Completes the task with [value]. */
  fun set(value: T) {
    result.value = RdTaskResult.Success(value)
  }
}

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (Lifetime, TReq) -> TRes)? = null

  /** The answering side's handler. */
  fun set(handler: suspend (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  /** A handler that answers at once. */
  @JvmName("setSync")
  fun set(handler: (TReq) -> TRes) {
    this.handler = { _, request -> handler(request) }
  }

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes {
    val handler = handler ?: error("No handler is set for this call on the other side")
    return handler(lifetime, request)
  }

  /** Starts the call for as long as the protocol lives. */
  fun start(request: TReq): RdTask<TRes> = start(Lifetime.Eternal, request)

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)

  /** Starts the call and hands its result to [handler] through [scheduler]. */
  fun startAndAdviseOn(lifetime: Lifetime, scheduler: com.jetbrains.rd.util.reactive.IScheduler, request: TReq,
                       handler: (RdTaskResult<TRes>) -> Unit) {
    start(lifetime, request).result.advise(lifetime) { result -> if (result != null) scheduler.queue { handler(result) } }
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> {
    val task = RdTask<TRes>()
    lifetime.coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
      task.result.value = try {
        RdTaskResult.Success(startSuspending(lifetime, request))
      }
      catch (e: CancellationException) {
        RdTaskResult.Cancelled()
      }
      catch (e: Throwable) {
        RdTaskResult.Fault(e)
      }
    }
    return task
  }
}

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(lifetime: Lifetime, request: TReq, onSuccess: (TRes) -> Unit) {
  start(lifetime, request).result.advise(lifetime) { if (it is RdTaskResult.Success) onSuccess(it.value) }
}

/** The answering side of a call whose handler returns a task it completes later. */
class RdEndpoint<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> RdTask<TRes>)? = null

  fun set(handler: (Lifetime, TReq) -> RdTask<TRes>) {
    this.handler = handler
  }

  fun start(lifetime: Lifetime, request: TReq): RdTask<TRes> =
    (handler ?: error("No handler is set for this call on the other side")).invoke(lifetime, request)
}

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) =
  startAndAdviseSuccess(Lifetime.Eternal, request, onSuccess)
