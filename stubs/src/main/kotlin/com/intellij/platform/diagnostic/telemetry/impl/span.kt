// Stand-in for the IntelliJ Platform's coroutine span helper (host API).
package com.intellij.platform.diagnostic.telemetry.impl

import com.intellij.platform.diagnostic.telemetry.helpers.use
import io.opentelemetry.api.GlobalOpenTelemetry

suspend fun <T> span(name: String, operation: suspend () -> T): T =
  GlobalOpenTelemetry.getTracer("platform").spanBuilder(name).use { operation() }
