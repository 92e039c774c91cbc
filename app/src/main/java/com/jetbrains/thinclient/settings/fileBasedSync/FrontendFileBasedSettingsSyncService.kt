package com.jetbrains.thinclient.settings.fileBasedSync

import com.intellij.codeWithMe.ClientId

// File-based settings sync of the frontend.
object FrontendFileBasedSettingsSyncService {
  // The client the sync runs for; null when it runs outside any client's context.
  fun syncFlags(): ClientId? = ClientId.currentOrNull
}
