// Stand-in for the rd IDE model's OpenWithFocusRequest (outside code): open an editor, focused or not.
package com.jetbrains.rd.ide.model

data class OpenWithFocusRequest(val focus: Boolean, val selectedEditor: RdFileEditorId?)
