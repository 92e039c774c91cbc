// Stand-in for the IntelliJ Platform's TelemetryManager (host API); hands on to the OpenTelemetry API
// (Maven Central), whose global tracer records nothing unless an SDK is installed.
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Tracer

/** A named tracing scope. */
class Scope(val name: String)

object TelemetryManager {
  @JvmStatic
  fun getTracer(scope: Scope): Tracer = GlobalOpenTelemetry.getTracer(scope.name)
}
