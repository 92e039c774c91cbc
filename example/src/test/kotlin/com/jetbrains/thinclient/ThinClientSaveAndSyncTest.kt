package com.jetbrains.thinclient

import com.intellij.ide.SaveAndSyncHandler
import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rd.ide.model.RdSaveSettingsRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ThinClientSaveAndSyncTest {
  @Test
  fun `refresh, save-all and save-settings go to the backend while connected, nowhere once the session ends`() {
    var sent: List<RdRequest> = emptyList()
    thinClientSession { session, _ ->
      SaveAndSyncHandler.getInstance().scheduleRefresh()
      SaveAndSyncHandler.getInstance().scheduleSave(SaveAndSyncHandler.SaveTask(forceSavingAllSettings = true), true)
      sent = FrontendAsyncRequestExecutor.getInstance(session).sent
      waitUntil { sent.size == 3 }
    }
    println("sent: $sent")
    assertTrue(sent.any { it is RdRefreshRequest })
    assertTrue(sent.indexOfFirst { it is RdSaveAllRequest } < sent.indexOfFirst { it is RdSaveSettingsRequest })
    val save = sent.filterIsInstance<RdSaveSettingsRequest>().single()
    assertTrue(save.forceSavingAllSettings && save.forceExecuteImmediately)

    SaveAndSyncHandler.getInstance().scheduleRefresh()
    SaveAndSyncHandler.getInstance().scheduleSave(SaveAndSyncHandler.SaveTask(), false)
    Thread.sleep(300)
    assertEquals(3, sent.size) // no frontend session any more
  }
}

internal fun waitUntil(timeoutMs: Long = 5000, condition: () -> Boolean) {
  val end = System.currentTimeMillis() + timeoutMs
  while (!condition()) {
    check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
    Thread.sleep(10)
  }
}
