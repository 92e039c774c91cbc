package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.Solution

// Diagnostics between frontend and backend: the frontend asks the backend for its logs; the backend answers with
// the archive it sends (null when it does not send one); to check the file transfer, the frontend asks the backend to
// send it a file under a request.
class DiagnosticsHostModel {
  val getLogsFromBackend: RdCall<Unit, LogFileData?> = RdCall()
  val simulateFileTransfer: RdCall<FileTransmissionRequest, Unit> = RdCall()
}

fun Solution.getDiagnosticsHostModel(): DiagnosticsHostModel = getOrCreateExtension("diagnosticsHostModel") { DiagnosticsHostModel() }
