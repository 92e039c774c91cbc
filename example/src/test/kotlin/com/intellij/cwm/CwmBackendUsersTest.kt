package com.intellij.cwm

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.telephony.BackendTelephonyManager
import com.intellij.cwm.plugin.telephony.HostCodeWithMeCallMainGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.ExperimentalUI
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.cwmActiveClientsModel
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.thinclient.waitUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class CwmBackendUsersTest {
  @Test
  fun `the call group shows in the classic UI without a mode token and in the new UI with one`() {
    TestHost.host
    val group = ExtensionPointName<AnAction>("com.intellij.action").extensionList.single { it is HostCodeWithMeCallMainGroup }
    val token = Registry.get(BackendTelephonyManager.MODE_TOKEN_KEY)
    fun visible(newUi: Boolean, modeToken: String): Boolean {
      ExperimentalUI.setNewUI(newUi)
      token.setValue(modeToken)
      return Presentation().also { group.update(AnActionEvent(DataContext { null }, it, "MainToolbar")) }.isEnabledAndVisible
    }
    try {
      // (new UI, token) -> visible; a blank token counts as none
      assertEquals(listOf(true, false, false, true, true),
                   listOf(visible(false, ""), visible(true, ""), visible(false, "tok-1"), visible(true, "tok-1"), visible(false, "  ")))
    }
    finally {
      token.setValue("")
      ExperimentalUI.setNewUI(true)
    }
  }

  @Test
  fun `a client that closes a file leaves the active clients, other clients' closings don't`() {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("focus"))
    val disconnect = Disposer.newDisposable()
    val lifetime = LifetimeDefinition()
    try {
      val sessions = listOf("guest-a", "guest-b").map { id ->
        host.connectClient(id, ClientType.GUEST, disconnect, project)
        ClientSessionsManager.getProjectSession(project, ClientId(id)) as RemoteProjectSessionImpl
      }
      // the connection layer tells the registered session listeners about each client's project session
      for (session in sessions) {
        ExtensionPointName<RemoteClientSessionListener>("com.intellij.remoteClientSessionListener").extensionList
          .forEach { it.projectSessionInitialized(lifetime, session, session.solution) }
        session.solution.cwmActiveClientsModel.activeClients.addAll(listOf("guest-a", "guest-b"))
      }
      closeFile(project, "Host")
      closeFile(project, "guest-a")
      closeFile(project, "guest-a")
      waitUntil { sessions.all { it.solution.cwmActiveClientsModel.activeClients == listOf("guest-b") } }
    }
    finally {
      lifetime.terminate()
      Disposer.dispose(disconnect)
    }
  }

  private fun closeFile(project: Project, clientId: String) {
    val manager = object : FileEditorManager() { override val project = project }
    val file = object : VirtualFile() {
      override val name = "Main.kt"
      override val path = "/src/Main.kt"
    }
    ClientId.withClientId(ClientId(clientId)) {
      project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileClosed(manager, file)
    }
  }
}
