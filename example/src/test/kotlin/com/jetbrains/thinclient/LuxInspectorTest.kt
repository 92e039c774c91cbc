package com.jetbrains.thinclient

import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.framework.RdId
import com.jetbrains.rd.ide.model.LxEvent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.lux.LuxEventSynchronizer
import com.jetbrains.thinclient.lux.actions.LuxInspectorDialog
import com.jetbrains.thinclient.lux.holders.LuxFrontendComponentHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class LuxInspectorTest {
  @Test
  fun `the inspector lists the events sent while it is open, Lux panels and highlighting fail at load`() {
    TestHost.host.performAction("ThinClient.LuxInspector")
    val lifetime = LifetimeDefinition()
    val inspector = LuxInspectorDialog(lifetime)
    val selection = mutableListOf<Boolean>()
    inspector.isComponentSelected().addListener { selection.add(it) }
    val synchronizer = LuxEventSynchronizer.getInstance()
    synchronizer.sendEvent(LxEvent("mousePressed", "editor"))
    synchronizer.sendEvent(LxEvent("keyTyped", "editor"))
    lifetime.terminate()
    synchronizer.sendEvent(LxEvent("mouseReleased", "editor")) // closed: not listed
    assertEquals(listOf("mousePressed", "keyTyped"), (0 until inspector.events.size()).map { inspector.events[it].name })

    inspector.selectedComponent.set(null)
    assertEquals(listOf(false), selection)
    assertNull(inspector.createTextList()) // nothing selected

    val error = assertThrows<ExceptionInInitializerError> { LuxFrontendComponentHolder(LifetimeDefinition(), LxPanel("editor", RdId(1))) }
    println("Lux panel: ${error.cause}")
    val window = javax.swing.JPanel(null).apply { add(com.jetbrains.thinclient.lux.swing.LuxFrontendPanel("editor")) }
    val graphics = java.awt.image.BufferedImage(10, 10, java.awt.image.BufferedImage.TYPE_INT_ARGB).createGraphics()
    val highlighting = assertThrows<ExceptionInInitializerError> { com.jetbrains.thinclient.lux.service.LuxHighlighterService.paintHighlights(window, graphics) }
    println("Lux highlighting: ${highlighting.cause}")
  }
}
