// Stand-in for JetBrains' BeFontStyle UI model (host API).
package com.jetbrains.ide.model.uiautomation

enum class BeFontStyle { REGULAR, BOLD, ITALIC, MONOSPACE }
