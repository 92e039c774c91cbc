// Stand-in for JetBrains' ValidationStates UI model (host API).
package com.jetbrains.ide.model.uiautomation

enum class ValidationStates { validationPassed, validationWarning, validationError }
