package com.jetbrains.thinclient

import com.intellij.ide.BrowserUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.ui.TestDialog
import com.intellij.openapi.ui.TestDialogManager
import com.intellij.openapi.wm.WindowManager
import com.intellij.openapi.wm.impl.status.widget.StatusBarWidgetsManager
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.codeWithMe.model.remoteControlSession
import com.jetbrains.codeWithMe.model.sshAgentProxyModel
import com.jetbrains.thinclient.unattendedHost.UpdateWidgetsProjectActivity
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.nio.file.Files

class UnattendedHostTest {
  @Test
  fun `status bar widgets are refreshed once the project has a frame`() {
    val host = TestHost.host
    val project = host.openProject(Files.createTempDirectory("widgets"))
    val manager = project.service<StatusBarWidgetsManager>()
    assertEquals(emptyMap<String, Int>(), manager.updates) // opened without a frame
    WindowManager.getInstance().allocateFrame(project)
    val activity = ExtensionPointName<ProjectActivity>("com.intellij.postStartupActivity").extensionList
      .single { it is UpdateWidgetsProjectActivity }
    runBlocking { activity.execute(project) }
    assertEquals(mapOf("ThinClientStatusWidget" to 1, "ThinClientWriteLocksIndicator" to 1), manager.updates)
  }

  @Test
  fun `a session with the unattended host publishes the client's screens and opens its URLs after confirmation`() {
    val asked = mutableListOf<String>()
    var answer = Messages.YES
    var doNotAsk = true
    val previous = TestDialogManager.setTestDialog(object : TestDialog {
      override fun show(message: String): Int = answer.also { asked.add(message) }
      override fun isDoNotAskSelected() = doNotAsk
    })
    try {
      thinClientSession { session, _ ->
        val model = session.protocol.remoteControlSession
        println("devices: ${model.graphicsDevices.value}, text rendering: ${model.textRenderingProperties.value}")
        assertEquals(emptyList<Any>(), model.graphicsDevices.value) // headless: no screens
        assertNull(model.textRenderingProperties.value) // the font metrics reporter fails at load
        BrowserUtil.opened.clear()
        model.showUrl.fire("https://Docs.Example.org/a")   // asked, confirmed, domain remembered
        model.showUrl.fire("https://docs.example.org/b")   // trusted: not asked
        answer = Messages.NO
        doNotAsk = false
        model.showUrl.fire("https://other.example.org/")   // declined
        model.showUrl.fire("not a url at all")              // no domain: asked, declined
      }
      println("asked: $asked, opened: ${BrowserUtil.opened}")
      assertEquals(listOf("https://Docs.Example.org/a", "https://docs.example.org/b"), BrowserUtil.opened)
      assertEquals(3, asked.size)
    }
    finally {
      TestDialogManager.setTestDialog(previous)
    }
  }

  @Test
  fun `the backend's SSH agent request reaches the access dialog, which fails at load, so no access`() {
    val requester = SshRequesterProcessInfo(4242, "/usr/bin/git", "git fetch origin", null)
    thinClientSession { session, _ ->
      assertFalse(runBlocking { session.protocol.sshAgentProxyModel.requestAccess.startSuspending(requester) })
    }
  }
}
