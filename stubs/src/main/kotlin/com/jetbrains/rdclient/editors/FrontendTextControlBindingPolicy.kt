// Stand-in for the rd client's FrontendTextControlBindingPolicy (host API): decides whether a frontend editor
// gets a backend text control.
package com.jetbrains.rdclient.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.util.ThreeState

interface FrontendTextControlBindingPolicy {
  fun shouldBind(editor: Editor): ThreeState

  companion object {
    val EP_NAME = ExtensionPointName<FrontendTextControlBindingPolicy>("com.intellij.rdclient.textControlBindingPolicy")

    /** The first policy that is sure decides; the editor is not bound when none is. */
    @JvmStatic
    fun shouldBind(editor: Editor): Boolean =
      EP_NAME.extensionList.map { it.shouldBind(editor) }.firstOrNull { it != ThreeState.UNSURE } == ThreeState.YES
  }
}
