package com.jetbrains.rdserver.core

import com.intellij.openapi.client.ClientProjectSessionImpl
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.Solution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A remote client's session with [project]; [solution] is the project's model in the client's protocol. */
class RemoteProjectSessionImpl(
  override val appSession: RemoteAppSessionImpl,
  project: Project,
  val solution: Solution,
) : ClientProjectSessionImpl(appSession.clientId, appSession.type, project) {
  private val preloaded = ArrayList<Class<*>>()

  /** Services created for this session as soon as it starts, instead of on first use. */
  fun preloadOnStart(serviceClass: Class<*>) {
    preloaded.add(serviceClass)
  }

  fun preloadServices(coroutineScope: CoroutineScope) {
    for (serviceClass in preloaded) {
      coroutineScope.launch { getService(serviceClass) }
    }
  }
}
