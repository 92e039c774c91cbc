package com.jetbrains.thinclient.options

import com.jetbrains.codeWithMe.model.getRemoteSettingsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.getProtocol

// The client's end of a session's remote settings model: its pages follow the settings sessions the backend opens.
class ThinClientRemoteSettingsSessionListener : RemoteClientSessionListener {
  override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
    ThinClientRemoteSettingsManager.getInstance(appSession).bind(lifetime, appSession.getProtocol().getRemoteSettingsModel())
  }
}
