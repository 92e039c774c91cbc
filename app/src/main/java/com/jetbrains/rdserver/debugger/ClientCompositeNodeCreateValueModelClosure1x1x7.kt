/*
 * A suspending callback that takes a lifetime and a value id, and unmarks the captured XValue of
 * the captured debug process through the session's BackendValueMarkersManager.
 */
package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.rd.util.lifetime.Lifetime

internal class ClientCompositeNodeCreateValueModelClosure1x1x7(
  private val session: ClientProjectSession,
  private val process: XDebugProcess,
  private val xValue: XValue,
) : suspend (Lifetime, Int) -> Unit {
  override suspend fun invoke(lifetime: Lifetime, valueId: Int) {
    // Unmarking happens only when actionTimestamps() returns null; any non-null result skips it.
    if (BackendDebuggerHost.actionTimestamps() != null) return
    BackendValueMarkersManager.getInstance(session).unmarkValue(process, xValue, valueId)
  }
}
