package com.jetbrains.thinclient.link

import com.intellij.openapi.progress.util.ProgressWindow
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.ArgBundle
import com.jetbrains.thinclient.connection.ConnectionState
import com.jetbrains.thinclient.connection.FlowCollectionTask
import com.jetbrains.thinclient.connection.NotificationBanner
import com.jetbrains.thinclient.connection.ProtocolConnectionHandler
import com.jetbrains.thinclient.connection.ScopedLauncher
import com.jetbrains.thinclient.connection2.ConnectionStateCollector
import com.jetbrains.thinclient.connection2.ThinClientConnection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

// Connects by a link: shows the progress, makes the protocol connection and runs the session on it.
class LinkConnectionFlow(private val arguments: ConnectionFlowArguments) {
  val name: String get() = arguments.name

  suspend fun connect() {
    val lifetime = LifetimeDefinition()
    val state = MutableStateFlow<ConnectionState>(ConnectionState.Connecting)
    try {
      coroutineScope {
        val banner = launch { FlowCollectionTask(NotificationBanner(state)).run() }
        // the session runs once connected; the banner goes with it
        ScopedLauncher(this, EmptyCoroutineContext) {
          try {
            ConnectionStateCollector(lifetime, state, ThinClientConnection()).invoke(this)
          }
          finally {
            banner.cancel()
          }
        }.y()
        ProgressWindow("Connecting to $name")
        val uri = arguments.uri
        state.value = try {
          ConnectionState.Connected(ProtocolConnectionHandler.connect(ArgBundle(uri.host, uri.port, ThinClientConnection.sessionKey!!)))
        }
        catch (e: java.io.IOException) {
          ConnectionState.Failed(e)
        }
      }
    }
    finally {
      lifetime.terminate()
    }
  }
}
