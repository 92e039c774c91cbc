package com.jetbrains.rdserver

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.actions.ActionTimestamps
import com.jetbrains.rdserver.actions.timestamps.ProjectTimestamp
import com.jetbrains.rdserver.actions.timestamps.StatusBarTimestamp
import com.jetbrains.rdserver.actions.timestamps.SuggestionTimestamp
import com.jetbrains.rdserver.fileEditors.BackendFileEditorHost
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.util.UUID

class ActionTimestampsTest {
  private val clients = Disposer.newDisposable("clients")

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a client's action timestamps resolve to its project, status bar and port suggestion`() {
    val project = openTestProject("timestamps")
    TestHost.host.connectClient("ts-guest", ClientType.GUEST, clients, project)
    val session = ClientSessionsManager.getProjectSession(project, ClientId("ts-guest"))!!
    val editor = TestFileEditor("Main.kt")
    val model = runBlocking {
      BackendFileEditorHost.getInstance(session)
        .createEditorModelAsync(this, editor.file, FileEditorWithProvider(editor, TestEditorProvider), LifetimeDefinition()).await()
    }
    val suggestion = Suggestion(UUID.randomUUID(), 8080)
    PortForwardingSessionUtils.sessionsMap[suggestion.id] = suggestion
    val timestamps = ActionTimestamps(listOf(
      ProjectTimestamp(project.getRdProjectId()), StatusBarTimestamp(session, model.id), SuggestionTimestamp(suggestion.id)))

    ClientId.withClientId(ClientId("ts-guest")) {
      assertSame(project, timestamps.getData(CommonDataKeys.PROJECT.name))
      assertSame(suggestion, timestamps.getData(PortForwardingDataKeys.SUGGESTION.name))
      val statusBar = timestamps.getData(PlatformDataKeys.STATUS_BAR.name) as StatusBar
      assertSame(project, statusBar.project)
      assertSame(editor, statusBar.getCurrentEditor())
      // while an action runs with its timestamps, the status bar is not tied to the editor
      timestamps.use { assertNull((timestamps.getData(PlatformDataKeys.STATUS_BAR.name) as StatusBar).getCurrentEditor()) }
    }
  }

  @Test
  fun `unknown projects and suggestions resolve to nothing`() {
    val timestamps = ActionTimestamps(listOf(ProjectTimestamp(RdProjectId("no-such-project")), SuggestionTimestamp(UUID.randomUUID())))
    assertNull(timestamps.getData(CommonDataKeys.PROJECT.name))
    assertNull(timestamps.getData(PortForwardingDataKeys.SUGGESTION.name))
    assertNull(timestamps.getData("unrelatedKey"))
  }
}
