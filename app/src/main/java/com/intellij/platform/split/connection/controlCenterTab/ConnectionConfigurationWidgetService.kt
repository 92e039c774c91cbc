package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.application.ApplicationManager

/**
 * An application service: whether the connection configuration widget is offered (internal mode only) and
 * whether the user switched its custom configuration on.
 */
class ConnectionConfigurationWidgetService {
  val isAvailable: Boolean
    get() = ApplicationManager.getApplication()?.isInternal == true

  @Volatile
  var isEnabled: Boolean = false
}
