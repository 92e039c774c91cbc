package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal

/** A debugger value on a client: mark and unmark it (under a marker id), ask for its inline data. */
class DebuggerValueModel(val name: String) {
  val markValue = RdCall<Int, Unit>()
  val unmarkValue = RdCall<Int, Unit>()
  val computeInlineData: ISignal<InlineDebuggerDataCallback> = Signal()
}
