package com.intellij.cwm

import com.intellij.cwm.connect.Connector
import com.intellij.cwm.connect.createPresenter
import com.intellij.cwm.frontend.ui.CWMConnectionProgressDialog
import com.intellij.cwm.transport.ReconnectableSession
import com.intellij.cwm.transport.TransportApi
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.protocol.ConnectionResponse
import com.jetbrains.codeWithMe.protocol.Moniker
import com.jetbrains.codeWithMe.protocol.PeerInfo
import com.jetbrains.codeWithMe.protocol.Transport
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class CwmHostJobsTest {
  @Test
  fun `FUS reads the host balloon ids through the registered holder`() {
    TestHost.host
    val ids = BalloonIdsHolder.EP_NAME.extensionList.flatMap { it.getBalloonIds() }
    assertTrue(ids.size > 1)
    assertTrue("cwm.host.guest.joined" in ids)
  }

  @Test
  fun `connection responses drive the progress dialog through the presenter`(): Unit = runBlocking {
    val dialog = CWMConnectionProgressDialog(CoroutineScope(Dispatchers.Default))
    val connector = Connector(createPresenter(dialog))
    connector.onResponse(ConnectionResponse("s-1", null, PeerInfo(" Alice ", Moniker("alice@example"))))
    withTimeout(5000) { dialog.progressText.first { it == "Connecting to Alice…" } }
    connector.onResponse(ConnectionResponse("s-1", PeerInfo("Bob", null), PeerInfo("Alice", null)))
    withTimeout(5000) { dialog.progressText.first { it == "Connecting Bob to Alice…" } }
    connector.onResponse(ConnectionResponse("s-2", PeerInfo("Bob", null), null))
    withTimeout(5000) { dialog.progressText.first { it == "Connecting…" } }
  }

  @Test
  fun `the HTTP transport client fails at load (empty string table) on its first message`() {
    val session = object : ReconnectableSession {
      override fun serverUrl() = "http://localhost:1/"
      override fun sessionId() = "s-1"
      override fun reconnectToken() = "t"
    }
    val client = TransportApi.http(session)
    // Nothing listens on port 1: the I/O failure is logged with a string from the table, which fails to unpack.
    val error = assertThrows<Throwable> { client.connect(Transport.Direct, "c-1", null, null) }
    assertTrue(error is ExceptionInInitializerError || error is NoClassDefFoundError, error.toString())
  }
}
