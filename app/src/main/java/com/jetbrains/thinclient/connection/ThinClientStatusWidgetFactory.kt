package com.jetbrains.thinclient.connection

import com.intellij.openapi.wm.StatusBarWidgetFactory

// Status bar widget showing the state of the connection to the backend.
class ThinClientStatusWidgetFactory : StatusBarWidgetFactory {
  override val id: String = "ThinClientStatusWidget"
}
