// Stand-in for the rd IDE model's editor host model (outside code): a client asks for the state of its editors.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class EditorHostModel {
  val getEditorStates = RdCall<List<TextControlId>, RdPatch>()
}

val IProtocol.editorHostModel: EditorHostModel get() = getOrCreateExtension("editorHostModel") { EditorHostModel() }
