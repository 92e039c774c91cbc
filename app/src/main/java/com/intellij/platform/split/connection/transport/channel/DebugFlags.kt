package com.intellij.platform.split.connection.transport.channel

/**
 * Switches for diagnosing the channels: test mode (closing is left to the test, failures close at once) and
 * verbose tracing, set with the system properties `split.connection.testMode` and `split.connection.verbose`.
 */
internal object DebugFlags {
  fun isTestMode(): Boolean = System.getProperty("split.connection.testMode").toBoolean()

  fun isVerbose(): Boolean = System.getProperty("split.connection.verbose").toBoolean()
}
