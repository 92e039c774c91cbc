// Stand-in for the IntelliJ Platform's CommonDataKeys and PlatformDataKeys (host API): well-known data keys.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

object CommonDataKeys {
  @JvmField
  val PROJECT: DataKey<Project> = DataKey.create("project")
}

object PlatformDataKeys {
  @JvmField
  val STATUS_BAR: DataKey<StatusBar> = DataKey.create("STATUS_BAR")
}
