package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.Solution

// Diagnostics between frontend and backend: the frontend asks the backend for its logs; the backend answers with
// the archive it sends (null when it does not send one).
class DiagnosticsHostModel {
  val getLogsFromBackend: RdCall<Unit, LogFileData?> = RdCall()
}

fun Solution.getDiagnosticsHostModel(): DiagnosticsHostModel = getOrCreateExtension("diagnosticsHostModel") { DiagnosticsHostModel() }
