/*
 * Packages a visibility flag as a suspending callback that forwards the flag to the host when
 * invoked.
 */
package com.jetbrains.rdserver.externalSystem

import kotlinx.coroutines.CoroutineScope

/**
 * Implementing the suspend function type lets instances be passed wherever a suspend
 * (CoroutineScope) -> Unit block is expected.
 */
class SendVisibilityChange(
  private val host: BackendExternalSystemNotificationAwareHost,
  private val isVisible: Boolean
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    host.sendChange(isVisible)
  }
}
