package com.jetbrains.rdserver.ui

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.lux.util.BeDirectTransferComponent
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JComboBox
import javax.swing.JLabel
import javax.swing.JPanel

class ComponentConversionTest {
  private val disconnect = Disposer.newDisposable()
  private val lifetime = LifetimeDefinition()
  private val options = TrackOptions(TestHost.host.connectClient("converting", ClientType.CONTROLLER, disconnect))

  @AfterEach
  fun end() {
    lifetime.terminate()
    Disposer.dispose(disconnect)
  }

  @Test
  fun `a label follows its component while tracked, other components are mirrored`() {
    val label = JLabel("Port")
    val control = label.toBeModel(options, lifetime) as BeLabel
    assertEquals("Port", control.text.value)
    label.isEnabled = false
    assertEquals(false, control.enabled.value)
    label.isVisible = false
    java.awt.EventQueue.invokeAndWait {} // component events come through the event queue
    assertEquals(ControlVisibility.Hidden, control.visible.value)
    lifetime.terminate()
    label.isEnabled = true
    assertEquals(false, control.enabled.value)

    val panel = JPanel()
    assertSame(panel, (panel.toBeModel(options, LifetimeDefinition()) as BeDirectTransferComponent).component)
  }

  /** Combo boxes go to JComboBoxConverter, whose string table is empty in the first commit. */
  @Test
  fun `converting a combo box fails when JComboBoxConverter loads`() {
    val failure = assertThrows<LinkageError> { JComboBox(arrayOf("ms", "s", "min")).toBeModel(options, lifetime) }
    println("JComboBox: $failure")
  }
}

class RdBalloonTest {
  /** The balloon unpacks its string table when loaded; the table is empty in the first commit. */
  @Test
  fun `a balloon for a client fails when RdBalloon loads`() {
    val disconnect = Disposer.newDisposable()
    val session = TestHost.host.connectClient("balloon", ClientType.CONTROLLER, disconnect)
    val failure = assertThrows<LinkageError> {
      com.jetbrains.rdserver.ui.popup.RdBalloon(session, com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings(JPanel()))
    }
    println("RdBalloon: $failure")
    Disposer.dispose(disconnect)
  }
}

class AltEnterMenuTest {
  /** The Alt+Enter menu unpacks its string table when loaded; the table is empty in the first commit. */
  @Test
  fun `a client's Alt+Enter menu fails when AltEnterMenu loads`(@org.junit.jupiter.api.io.TempDir dir: java.nio.file.Path) {
    val project = TestHost.host.openProject(dir)
    val disconnect = Disposer.newDisposable()
    val app = TestHost.host.connectClient("alt-enter", ClientType.CONTROLLER, disconnect, project)
    val session = com.intellij.openapi.client.ClientSessionsManager.getProjectSession(project, app.clientId)!!
    val failure = assertThrows<LinkageError> {
      com.jetbrains.rdserver.ui.intentions.AltEnterMenu(session, com.intellij.openapi.editor.impl.EditorImpl(project))
    }
    println("AltEnterMenu: $failure")
    Disposer.dispose(disconnect)
  }
}
