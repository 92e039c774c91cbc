// Stand-in for the IntelliJ Platform's RemoteTransferUIManager (host API): per-component marks saying how a
// component may be shown to a remote client (converted to a BeControl, painted by Lux).
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val FORBID_BE_CONTROLIZATION_IN_LUX = "RemoteTransferUIManager.forbidBeControlizationInLux"
  private const val WELL_BE_CONTROLIZABLE = "RemoteTransferUIManager.wellBeControlizable"
  private const val PAINTED_QUICKLY = "RemoteTransferUIManager.paintedQuickly"
  private val FORBID_EDITOR_BE_CONTROLIZATION_IN_LUX = Key.create<Boolean>(FORBID_BE_CONTROLIZATION_IN_LUX)

  @JvmStatic
  fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_BE_CONTROLIZATION_IN_LUX) == true

  @JvmStatic
  fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor.getUserData(FORBID_EDITOR_BE_CONTROLIZATION_IN_LUX) == true

  @JvmStatic
  fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_BE_CONTROLIZABLE) == true

  @JvmStatic
  fun isPaintedQuickly(component: JComponent): Boolean = component.getClientProperty(PAINTED_QUICKLY) == true
}
