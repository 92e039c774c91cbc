package com.jetbrains.thinclient.connection

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

object ConnectionMonitor {
  // Waits until the connection is made; fails with its error when it fails.
  suspend fun awaitConnection(lifetime: Lifetime, scope: CoroutineScope, stateFlow: StateFlow<ConnectionState>): HostConnection {
    lifetime.onTermination { scope.coroutineContext[kotlinx.coroutines.Job]?.cancel(CancellationException("connection lifetime ended")) }
    return when (val state = stateFlow.first { it !is ConnectionState.Connecting }) {
      is ConnectionState.Connected -> state.connection
      is ConnectionState.Failed -> throw state.error
      ConnectionState.Connecting -> error("unreachable")
    }
  }
}
