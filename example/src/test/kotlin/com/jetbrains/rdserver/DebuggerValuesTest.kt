package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.ThreeState
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.frame.XInlineDebuggerDataCallback
import com.intellij.xdebugger.frame.XValue
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.InlineDebuggerDataCallback
import com.jetbrains.codeWithMe.model.SourcePositionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamps
import com.jetbrains.rdserver.debugger.BackendValueMarkersManager
import com.jetbrains.rdserver.debugger.ClientCompositeNode
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import javax.swing.SwingUtilities

class DebuggerValuesTest {
  private val clients = Disposer.newDisposable("clients")
  private val process = object : XDebugProcess("Main") {}

  private class Position(override val file: VirtualFile, override val line: Int) : XSourcePosition

  /** A value whose inline data belongs at the given lines of Main.kt. */
  private class LocalVariable(private vararg val lines: Int) : XValue() {
    override fun computeInlineDebuggerData(callback: XInlineDebuggerDataCallback): ThreeState {
      lines.forEach { callback.computed(Position(TestVirtualFile("Main.kt"), it)) }
      callback.computed(null)
      return ThreeState.YES
    }
  }

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  private fun session() = openTestProject("debugger").let { project ->
    TestHost.host.connectClient("debugger-guest", ClientType.GUEST, clients, project)
    ClientSessionsManager.getProjectSession(project, ClientId("debugger-guest"))!!
  }

  @Test
  fun `a client marks and unmarks values and gets their inline data positions`() {
    val session = session()
    val counter = LocalVariable(3, 7)
    val model = ClientCompositeNode(session, process).createValueModel(Lifetime.Eternal, "counter", counter)
    val markers = BackendValueMarkersManager.getInstance(session)

    runBlocking { model.markValue.startSuspending(Lifetime.Eternal, 1) }
    assertEquals(mapOf(1 to counter), markers.getMarkedValues(process))
    runBlocking { model.unmarkValue.startSuspending(Lifetime.Eternal, 1) }
    assertEquals(emptyMap<Int, XValue>(), markers.getMarkedValues(process))

    val received = ArrayList<SourcePositionModel>()
    val callback = InlineDebuggerDataCallback().apply { computed.set { _, position -> received.add(position) } }
    model.computeInlineData.fire(callback)
    SwingUtilities.invokeAndWait {}
    assertEquals(listOf(SourcePositionModel("file:///src/Main.kt", 3), SourcePositionModel("file:///src/Main.kt", 7)), received)
  }

  @Test
  fun `a marker id of another value is refused, and requests during a client action are ignored`() {
    val session = session()
    val node = ClientCompositeNode(session, process)
    val first = node.createValueModel(Lifetime.Eternal, "first", LocalVariable())
    val second = node.createValueModel(Lifetime.Eternal, "second", LocalVariable())
    runBlocking { first.markValue.startSuspending(Lifetime.Eternal, 5) }

    assertThrows(IllegalArgumentException::class.java) { runBlocking { second.markValue.startSuspending(Lifetime.Eternal, 5) } }
    ActionTimestamps(emptyList()).use { runBlocking { first.unmarkValue.startSuspending(Lifetime.Eternal, 5) } }
    assertEquals(setOf(5), BackendValueMarkersManager.getInstance(session).getMarkedValues(process).keys)
  }
}
