package com.intellij.platform.split.connection.y.y.z.r

import kotlin.time.Duration

// Connection settings; [u] is how long starting a server may take (rdserver.connection.startTimeout, e.g. "30s").
class X {
  fun u(): Duration = Duration.parse(System.getProperty("rdserver.connection.startTimeout") ?: "30s")
}
