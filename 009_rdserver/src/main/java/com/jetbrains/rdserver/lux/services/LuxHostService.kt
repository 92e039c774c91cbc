package com.jetbrains.rdserver.lux.services

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

/** The backend's Lux (mirrored UI) host. */
@Service
class LuxHostService {
  companion object {
    @JvmStatic
    fun getInstance(): LuxHostService = service()
  }

  /** Set while the welcome frame is held back, until a client is there to see it. */
  @Volatile
  var welcomeFramePostponed: Boolean = false
    private set

  fun postponeWelcomeFrameShowing() {
    welcomeFramePostponed = true
  }
}
