package com.intellij.cwm.guest

import com.jetbrains.codeWithMe.model.getGuestModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.session.HostSession

// A guest's session with the host: in each of its projects the guest's client model starts, and the client servers
// the guest reports there are taken in.
class GuestModelSessionListener : RemoteClientSessionListener {
  override fun beforeAppSessionInitialized(lifetime: LifetimeDefinition, appSession: RemoteAppSessionImpl) {
    if (!appSession.isGuest) return
    val session = HostSession(appSession.clientId)
    appSession.registerServiceInstance(HostSession::class.java, session)
    for (projectSession in appSession.projectSessions) {
      val service = projectSession.getService(GuestSessionService::class.java)
      service.startClientModel(session)
      (projectSession as RemoteProjectSessionImpl).solution.getGuestModel().clientServer.advise(lifetime) {
        service.initClientModel(session, it.clientServerId, it.tnsConnectionString, it.tnsPort, it.user, it.password)
      }
    }
  }
}
