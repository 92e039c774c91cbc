package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall

/** A client's request for the positions a debugger value shows inline data at; each one is sent with [computed]. */
class InlineDebuggerDataCallback {
  val computed = RdCall<SourcePositionModel, Unit>()
}
