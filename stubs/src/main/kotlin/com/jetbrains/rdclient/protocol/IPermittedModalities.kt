// Stand-in for JetBrains rdclient's IPermittedModalities (host API): the modalities under which the protocol is pumped.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState
import java.util.concurrent.CopyOnWriteArraySet

interface IPermittedModalities {
  /** Lets protocol messages be handled while the current modal dialog is shown. */
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      private val permitted = CopyOnWriteArraySet<ModalityState>()
      override fun allowPumpProtocolUnderCurrentModality() { permitted.add(ModalityState.current()) }
    }

    fun getInstance(): IPermittedModalities = instance
  }
}
