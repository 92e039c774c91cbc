// Stand-in for the IntelliJ Platform's Application (host API).
package com.intellij.openapi.application

import com.intellij.openapi.components.ComponentManager

interface Application : ComponentManager {
  val isUnitTestMode: Boolean
  val isHeadlessEnvironment: Boolean
  val isInternal: Boolean
  val isDispatchThread: Boolean
  fun invokeLater(runnable: Runnable)
  fun invokeLater(runnable: Runnable, state: ModalityState)
  fun invokeAndWait(runnable: Runnable)
  fun executeOnPooledThread(runnable: Runnable): java.util.concurrent.Future<*>
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean)
  /** Exits; the process ends with [exitCode]. */
  fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean, exitCode: Int)
}
