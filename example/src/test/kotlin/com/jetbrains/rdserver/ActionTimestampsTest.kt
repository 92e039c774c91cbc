package com.jetbrains.rdserver

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.StatusBar
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.SuggestionTimestampModel
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.StatusBarTimestampModel
import com.jetbrains.rd.ide.model.asyncActionModel
import com.jetbrains.rd.ide.model.fileEditorHostModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingDataKeys
import com.jetbrains.rd.platform.codeWithMe.portForwarding.Suggestion
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.actions.ActionTimestamps
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.utils.PortForwardingSessionUtils
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.util.UUID

class ActionTimestampsTest {
  private val clients = Disposer.newDisposable("clients")

  /** Keeps the event of its last update. */
  private class Probe : AnAction("Probe") {
    var seen: Pair<AnActionEvent, ActionTimestamps?>? = null
    var statusBar: StatusBar? = null
    override fun update(e: AnActionEvent) {
      seen = e to ActionTimestamps.current()
      statusBar = e.getData(PlatformDataKeys.STATUS_BAR)
    }
    override fun actionPerformed(e: AnActionEvent) {}
  }

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a client's action is updated inside its timestamps, resolved to its project, status bar and port suggestion`() {
    val project = openTestProject("timestamps")
    val client = TestHost.host.connectClient("ts-guest", ClientType.GUEST, clients, project)
    val probe = Probe().also { ActionManager.getInstance().registerAction("Test.Timestamps", it) }
    val editor = TestFileEditor("Status.kt")
    openFileFor(ClientId("ts-guest"), project, editor)
    val session = ClientSessionsManager.getProjectSession(project, ClientId("ts-guest")) as RemoteProjectSessionImpl
    val editorId = awaitNotNull { session.solution.fileEditorHostModel.composites[editor.file.url]?.editors?.singleOrNull()?.id }
    val suggestion = Suggestion(UUID.randomUUID(), 8080)
    PortForwardingSessionUtils.sessionsMap[suggestion.id] = suggestion
    val timestamps = listOf(ProjectTimestampModel(project.getRdProjectId()), StatusBarTimestampModel(editorId), SuggestionTimestampModel(suggestion.id))

    runBlocking {
      client.protocol.asyncActionModel.update.startSuspending(Lifetime.Eternal, AsyncActionUpdateRequest("Test.Timestamps", "MainMenu", timestamps))
    }

    val (event, current) = probe.seen!!
    assertNotNull(current)
    assertSame(project, event.project)
    assertSame(suggestion, event.getData(PortForwardingDataKeys.SUGGESTION))
    val statusBar = probe.statusBar!!
    assertSame(project, statusBar.project)
    assertSame(editor, statusBar.getCurrentEditor())
  }
}
