// Stand-in for the IntelliJ Platform's rd bridge setSuspendPreserveClientId (host API): answers a call in the
// client context it was set in.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.withContext

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val clientId = ClientId.current
  set { lifetime, request -> withContext(clientId.asContextElement()) { handler(lifetime, request) } }
}
