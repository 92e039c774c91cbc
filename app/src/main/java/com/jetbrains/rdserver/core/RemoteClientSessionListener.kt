package com.jetbrains.rdserver.core

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Told about the stages of a remote client's session; [LifetimeDefinition] ends with the session. */
interface RemoteClientSessionListener {
  fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {}
  fun beforeProjectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl) {}
  fun projectSessionInitialized(lifetime: LifetimeDefinition, projectSession: RemoteProjectSessionImpl, solution: Solution) {}

  companion object {
    val EP_NAME: ExtensionPointName<RemoteClientSessionListener> = ExtensionPointName("com.intellij.remoteClientSessionListener")
  }
}
