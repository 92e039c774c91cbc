/*
 * Builds a suspending coroutine block that watches the frontend's per-project readiness map for
 * the storage service's lifetime and signals endpointConnected once this project becomes ready.
 */
package com.jetbrains.rdserver.settings

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.settingsModel
import com.jetbrains.rd.platform.rdProjectId
import com.jetbrains.rd.util.reactive.adviseUntil
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.CoroutineScope

internal class BackendPerClientSettingsStorageServiceClosure2(
  private val project: Project,
  private val storage: BackendPerClientSettingsStorageService,
  ) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Read once so that every readiness event is compared against the same project id.
    val rdProjectId = project.rdProjectId
    // completes the endpoint once the frontend reports this project as ready, then stops listening
    storage.appSession.protocol.settingsModel.projectIsReady.adviseUntil(storage.serviceLifetime) { event ->
      if (event.newValueOpt != true || rdProjectId != event.key) return@adviseUntil false
      // Only an explicit true for this project reaches this line.
      storage.endpointConnected.complete(Unit)
      return@adviseUntil true
    }
  }
}
