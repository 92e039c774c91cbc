package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId

/** Which of the client's editors the backend still has, and which the client must drop. */
fun getEditorStates(session: ClientAppSession, editorIds: List<TextControlId>): RdPatch {
  val host = BackendEditorHost.getInstance(session)
  val (kept, removed) = editorIds.partition { host.getEditor(it) != null }
  return RdPatch(kept, removed)
}
