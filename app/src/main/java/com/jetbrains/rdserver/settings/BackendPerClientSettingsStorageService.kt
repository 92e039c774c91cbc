package com.jetbrains.rdserver.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.idea.LifetimedService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** A client's settings storage on the backend: usable once the frontend reports a project's settings as ready. */
class BackendPerClientSettingsStorageService(val appSession: ClientAppSession, private val scope: CoroutineScope) : LifetimedService() {
  /** Completed when the frontend has reported a project ready, i.e. its settings endpoint is connected. */
  val endpointConnected: CompletableDeferred<Unit> = CompletableDeferred()

  /** Listens until the frontend reports [project] as ready. */
  fun listenForProjectReady(project: Project): Job =
    scope.launch(block = BackendPerClientSettingsStorageServiceClosure2(project, this))

  suspend fun awaitEndpointConnected(project: Project) {
    listenForProjectReady(project)
    endpointConnected.await()
  }
}
