// Stand-in for the IntelliJ Platform's remote-development tracing scope (host API).
package com.intellij.remoteDev.tracing

import com.intellij.platform.diagnostic.telemetry.Scope

@JvmField
val RDCT: Scope = Scope("rdct")
