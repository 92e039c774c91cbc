package com.jetbrains.thinclient.link

import com.intellij.cwm.connect.Connector
import com.intellij.cwm.connect.createPresenter
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.openapi.progress.util.ProgressWindow
import com.jetbrains.codeWithMe.protocol.ConnectionResponse
import com.jetbrains.codeWithMe.protocol.PeerInfo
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
        // the progress window shows what the progress dialog knows: to whom the client connects
        val window = ProgressWindow("Connecting to $name")
        val dialog = CWMConnectionProgressDialog(this)
        val progress = launch { dialog.progressText.collect { window.text = it } }
        // the session runs once connected; the banner and the progress go with it
        ScopedLauncher(this, EmptyCoroutineContext) {
          try {
            ConnectionStateCollector(lifetime, state, ThinClientConnection()).invoke(this)
          }
          finally {
            banner.cancel()
            progress.cancel()
          }
        }.y()
        val uri = arguments.uri
        state.value = try {
          val connection = ProtocolConnectionHandler.connect(ArgBundle(uri.host, uri.port, ThinClientConnection.sessionKey!!))
          Connector(createPresenter(dialog)).onResponse(ConnectionResponse(name, null, PeerInfo(name, null)))
          ConnectionState.Connected(connection)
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
