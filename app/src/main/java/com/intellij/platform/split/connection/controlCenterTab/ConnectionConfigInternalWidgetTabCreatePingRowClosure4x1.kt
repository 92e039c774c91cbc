package com.intellij.platform.split.connection.controlCenterTab

import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult

// Validates a ping delay typed in the ping row: a whole, non-negative number
internal class ConnectionConfigInternalWidgetTabCreatePingRowClosure4x1(
  private val tab: ConnectionConfigInternalWidgetTab,
) : (String) -> ValidationCheckResult {
  override fun invoke(value: String): ValidationCheckResult = tab.intValueTextBoxValidationRule(value)
}
