// Stand-in for JetBrains rd platform's EdtScheduler (outside code): runs protocol messages on the UI thread.
package com.jetbrains.rd.platform.protocol

import com.intellij.util.application

object EdtScheduler {
  val isActive: Boolean get() = application.isDispatchThread

  fun queue(action: () -> Unit) = application.invokeLater(Runnable(action))

  override fun toString() = "EdtScheduler"
}
