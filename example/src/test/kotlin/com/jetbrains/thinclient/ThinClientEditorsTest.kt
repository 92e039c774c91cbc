package com.jetbrains.thinclient

import com.intellij.notification.Notifications
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorManagerListener
import com.intellij.openapi.fileEditor.ex.FileEditorManagerEx
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.UserDataHolder
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.getImportedConfigsModel
import com.jetbrains.rd.ide.model.CrumbAction
import com.jetbrains.rd.ide.model.CrumbActionEvent
import com.jetbrains.rd.ide.model.CrumbModel
import com.jetbrains.rd.ide.model.CrumbsResult
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.TextControlModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.document.TEXT_CONTROL_MODEL
import com.jetbrains.thinclient.editors.breadcrumbs.ThinClientBreadcrumbsCollector
import com.jetbrains.thinclient.fileEditors.ThinClientTabIconHolder
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import java.awt.event.ActionEvent
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList

class ThinClientEditorsTest {
  private class TestEditor(override val project: Project?) : Editor, UserDataHolder by UserDataHolderBase()

  @Test
  fun `breadcrumbs come from the backend for the offset and run their actions there`() {
    val project = TestHost.host.openProject(Files.createTempDirectory("crumbs"))
    val textControl = TextControlModel(TextControlId("Main.kt"))
    val executed = CopyOnWriteArrayList<Pair<String, CrumbActionEvent>>()
    // the backend's part: crumbs for the requested offset
    textControl.crumbsSession.advise(Lifetime.Eternal) { session ->
      if (session == null) return@advise
      val copy = CrumbAction("Copy Reference").apply { actionExecute.set { _, e -> executed.add("Copy Reference" to e) } }
      val crumbs = if (session.offset < 20) listOf(CrumbModel("class Main", null, listOf(copy)), CrumbModel("fun main", "main()", emptyList()))
                   else listOf(CrumbModel("class Main", null, listOf(copy)))
      textControl.crumbs.value = CrumbsResult(session, crumbs)
    }
    val editor = TestEditor(project).apply { putUserData(TEXT_CONTROL_MODEL, textControl) }
    val collector = project.service<ThinClientBreadcrumbsCollector>()

    val crumbs = runBlocking { collector.computeCrumbs(editor, 12) }
    println("crumbs at 12: ${crumbs.map { it.text }}, at 40: ${runBlocking { collector.computeCrumbs(editor, 40) }.map { it.text }}")
    assertEquals(listOf("class Main", "fun main"), crumbs.map { it.text })
    val action = crumbs.first().getContextActions().single()
    action.actionPerformed(ActionEvent(editor, ActionEvent.ACTION_PERFORMED, "copy"))
    action.actionPerformed(null)
    assertEquals(listOf("Copy Reference" to CrumbActionEvent(ActionEvent.ACTION_PERFORMED, "copy", 0, 0)), executed)

    assertEquals(emptyList<Any>(), runBlocking { collector.computeCrumbs(TestEditor(project), 12) }) // not bound to the backend
  }

  @Test
  fun `configs taken over by the backend are announced once the project opens`() {
    val project = TestHost.host.openProject(Files.createTempDirectory("configs"))
    Thread.sleep(200)
    assertEquals(0, Notifications.shown.count { it.second == project }) // nothing taken over
    project.getFrontendProjectSession().getProtocolModel().getImportedConfigsModel().importedConfigs.value = listOf("keymap.xml", "editor.xml")
    val activity = ExtensionPointName<ProjectActivity>("com.intellij.postStartupActivity").extensionList
      .single { it.javaClass.simpleName == "ThinClientStartupActivity" }
    runBlocking { activity.execute(project) }
    waitUntil { Notifications.shown.any { it.second == project } }
    assertEquals("keymap.xml, editor.xml", Notifications.shown.single { it.second == project }.first.content)
  }

  @Test
  fun `a tab of a file of the backend's project shows the spinner while it waits longer than the delay`() {
    Registry.get("thinClient.tab.loading.spinner.delay.ms").setValue(100)
    val file = object : VirtualFile() {
      override val name = "Slow.kt"
      override val path = "/Slow.kt"
    }
    val composite = EditorComposite(file.name)
    fun open(project: Project) = project.messageBus.syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileOpenedSync(object : FileEditorManagerEx() {
      override val project = project
      override fun getComposite(file: VirtualFile) = composite
    }, file, emptyList())

    open(TestHost.host.openProject(Files.createTempDirectory("local"))) // no backend shares it: no holder
    assertNull(file.getUserData(ThinClientTabIconHolder.KEY))
    thinClientSession { _, project ->
      open(project)
      val holder = file.getUserData(ThinClientTabIconHolder.KEY)!!
      waitUntil { holder.showsLoadingSpinner }
      composite.setAvailable()
      waitUntil { !holder.showsLoadingSpinner }
    }
  }
}
