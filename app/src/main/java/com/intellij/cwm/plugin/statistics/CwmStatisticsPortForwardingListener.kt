package com.intellij.cwm.plugin.statistics

/**
 * Holds the opaque predicate the obfuscated statistics code branches on: it always holds.
 */
class CwmStatisticsPortForwardingListener {
  companion object {
    @JvmStatic
    fun P(): Boolean = true
  }
}
