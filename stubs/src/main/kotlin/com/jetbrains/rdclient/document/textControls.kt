// Stand-in for the rd client's text controls (host API): the backend text control an editor is bound to.
package com.jetbrains.rdclient.document

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlModel

/** Put on the editor by the frontend when it binds the editor to a backend text control. */
val TEXT_CONTROL_MODEL: Key<TextControlModel> = Key.create("TextControlModel")

fun getTextControlModel(editor: Editor): TextControlModel? = editor.getUserData(TEXT_CONTROL_MODEL)
