// Stand-in for JetBrains' BeScrollbarPolicy UI model (host API).
package com.jetbrains.ide.model.uiautomation

enum class BeScrollbarPolicy { NONE, VERTICAL, HORIZONTAL, BOTH }
