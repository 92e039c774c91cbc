// Stand-in for the IntelliJ Platform's ActionToolbar (host API): a toolbar of actions.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
}
