package com.jetbrains.thinclient.internal

import com.intellij.openapi.wm.StatusBarWidgetFactory

// Internal status bar widget showing the write locks the frontend waits for.
class ThinClientWriteLocksIndicatorFactory : StatusBarWidgetFactory {
  override val id: String = "ThinClientWriteLocksIndicator"
}
