package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.impl.ProjectViewPane
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.ProjectViewModel
import com.jetbrains.codeWithMe.model.RdProjectViewNavigation
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.core.getProtocolModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewPaneBindingTest {
  @TempDir
  lateinit var dir: Path
  private val disconnect = Disposer.newDisposable()

  @AfterEach
  fun disconnect() = Disposer.dispose(disconnect)

  // <project dir>
  // ├── README.md
  // └── src
  //     └── main
  //         ├── App.kt
  //         └── Util.kt
  private fun connectToDemo(id: String): Pair<ProjectViewModel, ProjectViewPane> {
    Files.createDirectories(dir.resolve("src/main"))
    listOf("README.md", "src/main/App.kt", "src/main/Util.kt").forEach { Files.writeString(dir.resolve(it), "") }
    val project = TestHost.host.openProject(dir)
    TestHost.host.connectClient(id, ClientType.CONTROLLER, disconnect, project)
    val session = ClientSessionsManager.getProjectSession(project, ClientId(id))!!
    return session.getProtocolModel().projectViewModel to session.getService(ProjectViewPane::class.java)
  }

  @Test
  fun `a client's requests expand its project view down to a path, a file and navigate to it`() = runBlocking {
    val (model, pane) = connectToDemo("pv-binding")
    // rows: 0 <project dir>, 1 README.md, 2 src, 3 main, 4 App.kt, 5 Util.kt
    assertEquals(4, model.expandByPath.startSuspending("src/main/App.kt"))
    assertEquals(5, model.expandById.startSuspending(RdFileId("src/main/Util.kt")))
    model.navigate.startSuspending(RdProjectViewNavigation(RdFileId("README.md"), requestFocus = false))
    assertEquals(listOf(1), pane.tree.selectionRows!!.toList())
  }

  @Test
  fun `unknown paths are not expanded, a row is`() = runBlocking {
    val (model, pane) = connectToDemo("pv-unknown")
    assertEquals(-1, model.expandByPath.startSuspending("src/test/Missing.kt"))
    model.navigate.startSuspending(RdProjectViewNavigation(RdFileId("nowhere.txt"), requestFocus = true))
    assertTrue(pane.tree.isSelectionEmpty)
    assertEquals(3, pane.tree.rowCount) // <project dir>, README.md, src: nothing was expanded
    model.expand.startSuspending(2)
    assertEquals(4, pane.tree.rowCount) // src/main is shown
  }
}
