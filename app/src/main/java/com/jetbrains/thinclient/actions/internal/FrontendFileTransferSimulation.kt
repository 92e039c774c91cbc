package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import java.io.File

// Internal tool: waits for a file the backend sends, to check the file transfer.
@Service(Service.Level.APP)
class FrontendFileTransferSimulation(private val coroutineScope: CoroutineScope) {
  fun launchTransferFile(session: ClientAppSession, request: FileTransmissionRequest): Deferred<File> {
    val fileTransmissionService = ThinClientFileTransmission(session)
    return coroutineScope.async(Dispatchers.IO, block = FrontendFileTransferSimulationLaunchTransferFileClosure1x2(fileTransmissionService, request))
  }
}
