// Stand-in for JetBrains' bedsl ValidationCheckResult (host API): a validation's verdict and message.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

data class ValidationCheckResult(val message: String? = null, val states: ValidationStates = ValidationStates.validationError)
