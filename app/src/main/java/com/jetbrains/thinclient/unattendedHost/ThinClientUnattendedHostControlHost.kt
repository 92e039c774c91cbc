package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

// The frontend's control connection to an unattended host: present when this frontend controls the host.
@Service(Service.Level.APP)
class ThinClientUnattendedHostControlHost {
  // The controller's view of the host's Code With Me session: it may remove participants.
  class ControlledSession {
    val kickUser: Signal<RdUserId> = Signal()
  }

  // What the host tells its controller; [session] is set while a Code With Me session runs.
  class ControllerModel {
    val session: Property<ControlledSession?> = Property(null)
  }

  class ControlConnection(val model: ControllerModel)

  val session: Property<ControlConnection?> = Property(null)

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}
