package com.jetbrains.thinclient

import com.intellij.openapi.ui.Messages
import com.intellij.openapi.ui.TestDialog
import com.intellij.openapi.ui.TestDialogManager
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.luxModel
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.LuxEventSynchronizer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxInspectorTest {
  @Test
  fun `a panel the session's Lux model opens fails at load, the inspector listens while its dialog is open`() {
    thinClientSession { session, _ ->
      session.protocol.luxModel.panels[RdId(1)] = LxPanel("editor", RdId(1)) // LuxFrontendPanelAdapter fails at load: logged
      assertEquals(emptyList<Any>(), LuxClientService.getInstance().holders)
    }

    val synchronizer = LuxEventSynchronizer.getInstance()
    val listeners = synchronizer.listeners.size
    var listening = 0
    val previous = TestDialogManager.setTestDialog(TestDialog { listening = synchronizer.listeners.size; Messages.OK })
    try {
      TestHost.host.performAction("ThinClient.LuxInspector")
    }
    finally {
      TestDialogManager.setTestDialog(previous)
    }
    assertEquals(listOf(listeners + 1, listeners), listOf(listening, synchronizer.listeners.size)) // closed: no listener left

    val window = javax.swing.JPanel(null).apply { add(com.jetbrains.thinclient.lux.swing.LuxFrontendPanel("editor")) }
    val graphics = java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics()
    val highlighting = assertThrows<ExceptionInInitializerError> { com.jetbrains.thinclient.lux.service.LuxHighlighterService.paintHighlights(window, graphics) }
    println("Lux highlighting: ${highlighting.cause}")
  }
}
