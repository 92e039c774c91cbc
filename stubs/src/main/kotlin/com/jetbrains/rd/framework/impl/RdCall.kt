// Stand-in for JetBrains rd's RdCall (outside code): a request to the other side, answered by its handler.
package com.jetbrains.rd.framework.impl

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: (suspend (TReq) -> TRes)? = null

  /** Sets how the other side answers this call. */
  fun set(handler: suspend (TReq) -> TRes) {
    this.handler = handler
  }

  /** Sends [request] and waits for the answer; fails while nobody answers the call. */
  suspend fun startSuspending(request: TReq): TRes {
    val answer = handler ?: throw IllegalStateException("RdCall has no handler on the other side")
    return answer(request)
  }
}
