// Stand-in for the rd client's frontend requests (host API): a request whose model is sent to the backend.
package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

abstract class FrontendAsyncRequest {
  abstract fun debugDescription(): String
  abstract fun createModel(): RdRequest
}

abstract class FrontendSimpleRequest : FrontendAsyncRequest()
