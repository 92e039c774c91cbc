// Stand-in for the IntelliJ Platform's tracing helpers (host API): run a block inside a span.
package com.intellij.platform.diagnostic.telemetry.helpers

import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.SpanBuilder
import io.opentelemetry.api.trace.StatusCode

inline fun <T> SpanBuilder.use(operation: (Span) -> T): T {
  val span = startSpan()
  try {
    return span.makeCurrent().use { operation(span) }
  }
  catch (e: Throwable) {
    span.recordException(e)
    span.setStatus(StatusCode.ERROR)
    throw e
  }
  finally {
    span.end()
  }
}
