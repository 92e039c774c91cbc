package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.openapi.client.ClientAppSessionImpl
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientSaveAndSyncTest {
  @Test
  fun `refresh, save-all and save-settings are forwarded to the backend of the frontend session`() {
    TestHost.host
    val session = ClientAppSessionImpl(ClientId.localId, ClientType.LOCAL)
    ClientSessionsManager.registerAppSession(session)
    try {
      SaveAndSyncHandler.getInstance().scheduleRefresh()
      SaveAndSyncHandler.getInstance().scheduleSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), true)
      val sent = FrontendAsyncRequestExecutor.getInstance(session).sent
      waitUntil { sent.size == 3 }
      println("sent: $sent")
      assertTrue(sent.any { it is RdRefreshRequest })
      assertTrue(sent.indexOfFirst { it is RdSaveAllRequest } < sent.indexOfFirst { it is RdSaveSettingsRequest })
      val save = sent.filterIsInstance<RdSaveSettingsRequest>().single()
      assertTrue(save.forceSavingAllSettings && save.forceExecuteImmediately)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }

  @Test
  fun `nothing is sent without a frontend session`() {
    TestHost.host
    // a session of another client is not the frontend's own
    val session = ClientAppSessionImpl(ClientId("another client"), ClientType.GUEST)
    ClientSessionsManager.registerAppSession(session)
    try {
      SaveAndSyncHandler.getInstance().scheduleRefresh()
      SaveAndSyncHandler.getInstance().scheduleSave(SaveAndSyncHandler.SaveTask(), false)
      Thread.sleep(300)
      assertEquals(emptyList<Any>(), FrontendAsyncRequestExecutor.getInstance(session).sent)
    }
    finally {
      ClientSessionsManager.unregisterAppSession(session)
    }
  }
}

internal fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
  val end = System.currentTimeMillis() + timeoutMs
  while (!condition()) {
    check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
    Thread.sleep(10)
  }
}
