// Stand-in for the IntelliJ Platform's editor RPC helpers (host API): whether an editor is bound to the backend.
package com.intellij.ide.rpc

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key

/** Put on an editor (by whoever creates it) that shows a backend document. */
val BIND_EDITOR_TO_BACKEND: Key<Boolean> = Key.create("editor.bind.to.backend")

fun shouldBindToBackend(editor: Editor): Boolean = editor.getUserData(BIND_EDITOR_TO_BACKEND) == true
