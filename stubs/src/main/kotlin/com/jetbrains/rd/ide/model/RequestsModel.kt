// Stand-in for the rd IDE model's requests endpoint (outside code): the backend executes what a frontend asks.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class RequestsModel {
  val execute = RdCall<RdRequest, Unit>()
}

val IProtocol.requestsModel: RequestsModel get() = getOrCreateExtension("requestsModel") { RequestsModel() }
