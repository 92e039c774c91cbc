// Stand-in for rd's ide model requests (generated protocol model, outside code): what the frontend asks the backend.
package com.jetbrains.rd.ide.model

abstract class RdRequest {
  override fun toString(): String = javaClass.simpleName
}

class RdRefreshRequest : RdRequest()

class RdSaveAllRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest() {
  override fun toString() = "RdSaveSettingsRequest(forceSavingAllSettings=$forceSavingAllSettings, forceExecuteImmediately=$forceExecuteImmediately)"
}
