// Stand-in for the IntelliJ Platform's ProcessCanceledException (host API).
package com.intellij.openapi.progress

import com.intellij.openapi.diagnostic.ControlFlowException
import java.util.concurrent.CancellationException

open class ProcessCanceledException : CancellationException(), ControlFlowException
