// Stand-in for the IntelliJ Platform's PopupFactoryImpl (host API): the key an editor keeps its popups' anchor under.
package com.intellij.ui.popup

import com.intellij.openapi.editor.VisualPosition
import com.intellij.openapi.util.Key

object PopupFactoryImpl {
  @JvmField
  val ANCHOR_POPUP_POSITION: Key<VisualPosition> = Key.create("popup.anchor.position")
}
