package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState

/** What the widget remembers: which of its panels are expanded. */
class ConnectionConfigWidgetState : BaseState() {
  var pingPanelExpanded: Boolean by property(true)
  var connectionStatePanelExpanded: Boolean by property(true)
  var connectionConfigPanelExpanded: Boolean by property(false)
}
