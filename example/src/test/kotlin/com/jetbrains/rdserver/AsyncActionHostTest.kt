package com.jetbrains.rdserver

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import com.jetbrains.rd.ide.model.asyncActionModel
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test

class AsyncActionHostTest {
  private val clients = Disposer.newDisposable("clients")

  private class TestAction(text: String, private val visible: Boolean = true) : AnAction(text) {
    override fun update(e: AnActionEvent) {
      e.presentation.isVisible = visible
      e.presentation.isEnabled = e.place == "MainMenu"
    }
    override fun actionPerformed(e: AnActionEvent) {}
  }

  /** Shows its children sorted by text. */
  private class SortedGroup(actions: List<AnAction>) : DefaultActionGroup("Tools", actions) {
    override fun postProcessVisibleChildren(visibleChildren: List<AnAction>, dataContext: DataContext) =
      visibleChildren.sortedBy { it.templatePresentation.text }
  }

  init {
    val manager = ActionManager.getInstance().also { TestHost.host }
    val zip = TestAction("Zip").also { manager.registerAction("Test.Zip", it) }
    val build = TestAction("Build").also { manager.registerAction("Test.Build", it) }
    val hidden = TestAction("Hidden", visible = false).also { manager.registerAction("Test.Hidden", it) }
    manager.registerAction("Test.Tools", SortedGroup(listOf(zip, Separator(), hidden, build)))
  }

  @AfterEach
  fun tearDown() = Disposer.dispose(clients)

  @Test
  fun `a client's children, update and rearrange calls are answered with the backend's actions, expand fails at load`() {
    val model = TestHost.host.connectClient("actions-guest", ClientType.GUEST, clients).protocol.asyncActionModel
    val request = AsyncActionUpdateRequest("Test.Tools", "MainMenu")
    runBlocking {
      assertEquals(listOf("Test.Zip", "", "Test.Hidden", "Test.Build"), model.getChildren.startSuspending(Lifetime.Eternal, request).map { it.id })
      assertEquals(PresentationModel("Zip", null, true, true),
                   model.update.startSuspending(Lifetime.Eternal, AsyncActionUpdateRequest("Test.Zip", "MainMenu")))
      assertEquals(PresentationModel("Zip", null, true, false),
                   model.update.startSuspending(Lifetime.Eternal, AsyncActionUpdateRequest("Test.Zip", "Toolbar")))

      // expanding goes through the platform's update session, whose caches the obfuscated BackendAsyncActionUpdateHost dumps
      assertThrows(LinkageError::class.java) { runBlocking { model.expand.startSuspending(Lifetime.Eternal, request) } }

      val rearranged = model.rearrange.startSuspending(Lifetime.Eternal, AsyncActionRearrangeRequest("Test.Tools", "MainMenu", listOf("Test.Zip", "Test.Build")))
      assertEquals(listOf("Test.Build", "Test.Zip"), rearranged.children.single().children.map { it.id })
    }
  }

  @Test
  fun `unknown actions and children of a plain action are refused`() {
    val model = TestHost.host.connectClient("actions-mistakes", ClientType.GUEST, clients).protocol.asyncActionModel
    runBlocking {
      assertThrows(IllegalArgumentException::class.java) {
        runBlocking { model.update.startSuspending(Lifetime.Eternal, AsyncActionUpdateRequest("Test.Missing", "MainMenu")) }
      }
      assertThrows(IllegalArgumentException::class.java) {
        runBlocking { model.getChildren.startSuspending(Lifetime.Eternal, AsyncActionUpdateRequest("Test.Zip", "MainMenu")) }
      }
    }
  }
}
