// Stand-in for JetBrains rd platform's port-forwarding data keys (outside code).
package com.jetbrains.rd.platform.codeWithMe.portForwarding

import com.intellij.openapi.actionSystem.DataKey

object PortForwardingDataKeys {
  @JvmField
  val SUGGESTION: DataKey<Suggestion> = DataKey.create("PortForwardingSuggestion")
}
