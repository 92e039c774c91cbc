package com.jetbrains.thinclient.session.handler

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.session.ConnectionCode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

/**
 * Reacts to the states of a frontend's connection in [coroutineScope], one at a time, until the session is closed.
 */
abstract class ConnectionStateHandler(protected val coroutineScope: CoroutineScope) {
  private val closed = CompletableDeferred<Int>()

  /** The exit code the session closed with, once it has. */
  val sessionClosed: Deferred<Int> get() = closed

  open fun logPrefix(): String = javaClass.simpleName

  /** Handles each of [states] in turn until the session is closed. */
  fun handle(states: Flow<ConnectionStateKind>): Job = coroutineScope.launch {
    states.takeWhile { !closed.isCompleted }.collect { processConnectionState(it) }
  }

  suspend fun processConnectionState(state: ConnectionStateKind) {
    LOG.info("${logPrefix()}: connection state $state")
    handleConnectionState(state)
  }

  protected abstract suspend fun handleConnectionState(state: ConnectionStateKind)

  protected abstract suspend fun handleTerminated(exitCode: Int, message: String?)

  protected fun findConnectionCode(exitCode: Int): ConnectionCode = ConnectionCode.fromExitCode(exitCode)

  protected fun onSessionClosed(exitCode: Int) {
    LOG.info("${logPrefix()}: session closed with exit code $exitCode")
    closed.complete(exitCode)
  }

  private companion object {
    val LOG = Logger.getInstance(ConnectionStateHandler::class.java)
  }
}
