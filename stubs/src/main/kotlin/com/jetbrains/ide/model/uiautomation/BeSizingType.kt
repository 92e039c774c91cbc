// Stand-in for JetBrains' BeSizingType UI model (host API): how a grid cell sizes.
package com.jetbrains.ide.model.uiautomation

enum class BeSizingType { Fit, Fill }
