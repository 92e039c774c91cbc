// Stand-in for the rd IDE model's AsyncActionModel (outside code): the calls a client makes to update actions.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

class AsyncActionModel {
  val getChildren = RdCall<AsyncActionUpdateRequest, List<ActionRegistrationModel>>()
  val update = RdCall<AsyncActionUpdateRequest, PresentationModel>()
  val expand = RdCall<AsyncActionUpdateRequest, AsyncActionGroupExpandResponse>()
  val rearrange = RdCall<AsyncActionRearrangeRequest, AsyncActionGroupExpandResponse>()
}

val IProtocol.asyncActionModel: AsyncActionModel get() = getOrCreateExtension("asyncActionModel") { AsyncActionModel() }
