// Stand-in for the IntelliJ Platform's breadcrumb item (host API).
package com.intellij.ui.components.breadcrumbs

import javax.swing.Action

interface Crumb {
  val text: String
  val tooltip: String? get() = null
  fun getContextActions(): List<Action> = emptyList()
}
