package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

/**
 * Frontend request that sends an [RdSaveSettingsRequest].
 */
class FrontendSaveSettingsRequest(
   private val forceSavingAllSettings: Boolean,
   private val forceExecuteImmediately: Boolean,
) : FrontendSimpleRequest() {
   override fun debugDescription(): String = "save settings (all: $forceSavingAllSettings, immediately: $forceExecuteImmediately)"

   override fun createModel(): RdSaveSettingsRequest = RdSaveSettingsRequest(forceSavingAllSettings, forceExecuteImmediately)
}
