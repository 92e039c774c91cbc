package com.intellij.platform.split.connection.controlCenterTab

import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult

// Validates a connection option's text: a whole, non-negative number
internal class ConnectionConfigInternalWidgetTabAddConnectionConfigPropertyClosure2x1(
  private val tab: ConnectionConfigInternalWidgetTab,
) : (String) -> ValidationCheckResult {
  override fun invoke(value: String): ValidationCheckResult = tab.intValueTextBoxValidationRule(value)
}
