package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.handler.CefResourceHandler
import java.util.concurrent.atomic.AtomicLong

// The resources of a backend browser shown by the frontend come from the backend, one handler per request.
class FrontendCefResourceRequestHandler(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val callbackScheduler: IScheduler,
) {
  private val requestIds = AtomicLong()

  fun getResourceHandler(frame: RdCefFrame?): CefResourceHandler =
    FrontendCefResourceHandler(browserId, model, frame, requestIds.incrementAndGet(), callbackScheduler)
}
