package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionRequest

/** The backend asks a client for its logs; the client answers with the transfer it starts (null when it sends none). */
class ClientDiagnosticsModel {
  val getLog: RdCall<Unit, FileTransmissionRequest?> = RdCall()
}

val IProtocol.clientDiagnosticsModel: ClientDiagnosticsModel get() = getOrCreateExtension("clientDiagnosticsModel") { ClientDiagnosticsModel() }
