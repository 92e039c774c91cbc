package com.jetbrains.rdserver.debugger

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.codeWithMe.model.DebuggerValueModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** The debugger values of a process as a client's tree shows them. */
class ClientCompositeNode(private val session: ClientProjectSession, private val process: XDebugProcess) {
  /** The client's model of [xValue]: marking, unmarking and inline data are answered for as long as [lifetime] lasts. */
  fun createValueModel(lifetime: Lifetime, name: String, xValue: XValue): DebuggerValueModel {
    val model = DebuggerValueModel(name)
    model.markValue.set(ClientCompositeNodeCreateValueModelClosure1x1x6(session, process, xValue))
    model.unmarkValue.set(ClientCompositeNodeCreateValueModelClosure1x1x7(session, process, xValue))
    model.computeInlineData.advise(lifetime) { callbackModel ->
      xValue.computeInlineDebuggerData(ClientCompositeNodeCreateValueModelClosure1x1x8x1(session, callbackModel))
    }
    return model
  }
}
