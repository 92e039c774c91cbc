package com.intellij.cwm

import com.intellij.cwm.transport.ReconnectableSession
import com.intellij.cwm.transport.TransportApi
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.protocol.Transport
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
