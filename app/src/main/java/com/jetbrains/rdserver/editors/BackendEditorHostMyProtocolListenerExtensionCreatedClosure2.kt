package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.RdPatch
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime

// Builds the editor state patch for the given text controls of a client session.
internal class BackendEditorHostMyProtocolListenerExtensionCreatedClosure2(
  private val session: ClientAppSession
) : suspend (Lifetime, List<TextControlId>) -> RdPatch {
  override suspend operator fun invoke(
    lifetime: Lifetime,
    editorIds: List<TextControlId>
  ): RdPatch {
    return getEditorStates(session, editorIds)
  }
}
