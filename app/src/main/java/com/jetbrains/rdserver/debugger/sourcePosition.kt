package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientAppSession
import com.intellij.xdebugger.XSourcePosition
import com.jetbrains.codeWithMe.model.SourcePositionModel

/** The position as the client knows it; null for a file that no longer exists or a negative line. */
@Suppress("UNUSED_PARAMETER")
fun XSourcePosition.toModel(session: ClientAppSession): SourcePositionModel? {
  if (!file.isValid || line < 0) return null
  return SourcePositionModel(file.url, line)
}
