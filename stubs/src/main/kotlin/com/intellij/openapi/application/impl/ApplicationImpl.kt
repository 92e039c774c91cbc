// Stand-in for the IntelliJ Platform's application (host API): the service container the host example creates.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import com.intellij.serviceContainer.ComponentManagerImpl
import java.util.concurrent.Executors
import java.util.concurrent.Future
import javax.swing.SwingUtilities

class ApplicationImpl(
  override val isUnitTestMode: Boolean = false,
  override val isHeadlessEnvironment: Boolean = java.awt.GraphicsEnvironment.isHeadless(),
  override var isInternal: Boolean = System.getProperty("idea.is.internal") != null,
) : ComponentManagerImpl(null), Application {
  private val pool = Executors.newCachedThreadPool { r -> Thread(r, "ApplicationImpl pooled thread").apply { isDaemon = true } }

  /** Set when the application has been asked to exit: (restart) */
  @Volatile
  var exitRequested: Boolean? = null
    private set

  override val isDispatchThread: Boolean get() = SwingUtilities.isEventDispatchThread()

  override fun invokeLater(runnable: Runnable) = SwingUtilities.invokeLater(runnable)

  override fun invokeLater(runnable: Runnable, state: ModalityState) = SwingUtilities.invokeLater(runnable)

  override fun invokeAndWait(runnable: Runnable) {
    if (isDispatchThread) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }

  override fun executeOnPooledThread(runnable: Runnable): Future<*> = pool.submit(runnable)

  /** The code the process ends with once the application has exited. */
  @Volatile
  var exitCode: Int = 0
    private set

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean) = exit(force, exitConfirmed, restart, 0)

  override fun exit(force: Boolean, exitConfirmed: Boolean, restart: Boolean, exitCode: Int) {
    exitRequested = restart
    this.exitCode = exitCode
    Disposer.dispose(this)
  }

  override fun dispose() {
    super.dispose()
    pool.shutdown()
  }
}
