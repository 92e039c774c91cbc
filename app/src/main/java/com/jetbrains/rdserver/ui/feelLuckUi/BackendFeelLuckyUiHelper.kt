package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service

/**
 * Runs actions a client invokes with a marker of what runs, so that UI the action would ask for (a chooser, a
 * dialog) can take the first choice ("feel lucky") instead of waiting for a user on the backend.
 */
@Service
class BackendFeelLuckyUiHelper(val session: ClientAppSession) {
  private val running = ThreadLocal<Any?>()

  /** The marker of the action running on this thread, null outside one. */
  val currentMarker: Any? get() = running.get()

  fun <T> executeWithUiInteractionMarker(marker: Any, action: () -> T): T {
    val previous = running.get()
    running.set(marker)
    try {
      return action()
    }
    finally {
      running.set(previous)
    }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.getService(BackendFeelLuckyUiHelper::class.java)
  }
}
