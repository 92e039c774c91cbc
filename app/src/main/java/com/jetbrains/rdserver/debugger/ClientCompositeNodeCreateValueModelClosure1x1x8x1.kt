/*
 * Passes a computed inline-debugger source position on to a protocol callback model by converting
 * the position and starting the model's computed signal.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.util.application
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.frame.XInlineDebuggerDataCallback
import com.jetbrains.codeWithMe.model.InlineDebuggerDataCallback

class ClientCompositeNodeCreateValueModelClosure1x1x8x1 internal constructor(
  private val session: ClientProjectSession, private val callbackModel: InlineDebuggerDataCallback,
) : XInlineDebuggerDataCallback() {
  override fun computed(position: XSourcePosition?) {
    // invokeLater defers the checks and the conversion to the application's event thread instead
    // of running them in the caller.
    application.invokeLater {
      if (BackendDebuggerHost.actionTimestamps() != null) return@invokeLater
      position ?: return@invokeLater
      // A position that cannot be converted for the app session is dropped silently.
      val model = position.toModel(session.appSession) ?: return@invokeLater
      callbackModel.computed.start(model)
    }
  }
}
