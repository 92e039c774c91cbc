package com.jetbrains.rdserver.projectView

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.ProjectTimestampModel
import com.jetbrains.rd.ide.model.asyncActionModel
import com.jetbrains.rd.platform.getRdProjectId
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.protocol
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewDataProviderTest {
  @TempDir
  lateinit var dir: Path
  private val disconnect = Disposer.newDisposable()

  @AfterEach
  fun disconnect() = Disposer.dispose(disconnect)

  private class File(override val path: String) : VirtualFile() {
    override val name: String get() = path.substringAfterLast('/')
    override val isDirectory: Boolean get() = java.io.File(path).isDirectory
  }

  private class Dir(override val project: Project, override val virtualFile: VirtualFile) : PsiDirectory
  private class SourceFile(override val project: Project, override val virtualFile: VirtualFile, override val containingDirectory: PsiDirectory?) : PsiFile
  private class Node(project: Project, item: PsiFileSystemItem) : ProjectViewNode<PsiFileSystemItem>(project, item)

  private fun sessionOf(project: Project, type: ClientType): ClientProjectSession {
    val app = TestHost.host.connectClient("pv-${type.name.lowercase()}-${project.name}", type, disconnect, project)
    return ClientSessionsManager.getProjectSession(project, app.clientId)!!
  }

  /** The data a client's action sees when the backend's action host updates it in the client's project with [nodes] selected. */
  private fun collectData(session: ClientProjectSession, vararg nodes: Node): DataContext {
    var seen: DataContext? = null
    ActionManager.getInstance().registerAction("Test.ProjectViewData", object : AnAction("Data") {
      override fun update(e: AnActionEvent) { seen = e.dataContext }
      override fun actionPerformed(e: AnActionEvent) {}
    })
    val timestamps = listOf(ProjectTimestampModel(session.project.getRdProjectId()), BackendProjectViewSelection(nodes.toList()))
    runBlocking { session.appSession.protocol.asyncActionModel.update.startSuspending(AsyncActionUpdateRequest("Test.ProjectViewData", "ProjectView", timestamps)) }
    return seen!!
  }

  private operator fun <T : Any> DataContext.get(key: DataKey<T>): T? = key.getData(this)

  private fun demo(project: Project): Triple<Dir, SourceFile, SourceFile> {
    Files.createDirectories(dir.resolve("src"))
    val src = Dir(project, File("$dir/src"))
    val app = SourceFile(project, File("$dir/src/App.kt").also { Files.writeString(dir.resolve("src/App.kt"), "fun main() {}") }, src)
    val util = SourceFile(project, File("$dir/src/Util.kt").also { Files.writeString(dir.resolve("src/Util.kt"), "") }, src)
    return Triple(src, app, util)
  }

  @Test
  fun `selected files give copy, cut, paste and delete to the owner's client`() {
    val project = TestHost.host.openProject(dir)
    val (src, app, util) = demo(project)
    val data = collectData(sessionOf(project, ClientType.CONTROLLER), Node(project, app), Node(project, util))

    assertEquals(2, data[PlatformCoreDataKeys.SELECTED_ITEMS]!!.size)
    assertNull(data[PlatformCoreDataKeys.SELECTED_ITEM])
    assertEquals(listOf("App.kt", "Util.kt"), data[PlatformDataKeys.VIRTUAL_FILE_ARRAY]!!.map { it.name })
    assertSame(src, data[LangDataKeys.PASTE_TARGET_PSI_ELEMENT])
    assertArrayEquals(arrayOf(src), data[LangDataKeys.IDE_VIEW]!!.directories)

    data[PlatformDataKeys.COPY_PROVIDER]!!.performCopy(data)
    assertEquals(listOf(app, util), CopyPasteDelegator.Clipboard.elements(project))
    assertTrue(data[PlatformDataKeys.PASTE_PROVIDER]!!.isPasteEnabled(data))
    assertTrue(data[PlatformDataKeys.CUT_PROVIDER]!!.isCutEnabled(data))

    val delete = data[PlatformDataKeys.DELETE_ELEMENT_PROVIDER]!!
    assertTrue(delete.canDeleteElement(data))
    delete.deleteElement(data)
    assertFalse(Files.exists(dir.resolve("src/App.kt")))
    assertFalse(Files.exists(dir.resolve("src/Util.kt")))
  }

  @Test
  fun `pasting puts copied files into the selected directory and moves cut ones there`() {
    val project = TestHost.host.openProject(dir)
    val (_, app, util) = demo(project)
    val owner = sessionOf(project, ClientType.CONTROLLER)
    val lib = Node(project, Dir(project, File(Files.createDirectories(dir.resolve("lib")).toString())))
    fun pasteInto(node: Node) = collectData(owner, node).let { it[PlatformDataKeys.PASTE_PROVIDER]!!.performPaste(it) }

    collectData(owner, Node(project, app)).let { it[PlatformDataKeys.COPY_PROVIDER]!!.performCopy(it) }
    pasteInto(lib)
    assertEquals("fun main() {}", Files.readString(dir.resolve("lib/App.kt")))
    assertTrue(Files.exists(dir.resolve("src/App.kt")))

    collectData(owner, Node(project, util)).let { it[PlatformDataKeys.CUT_PROVIDER]!!.performCut(it) }
    pasteInto(lib)
    assertTrue(Files.exists(dir.resolve("lib/Util.kt")))
    assertFalse(Files.exists(dir.resolve("src/Util.kt")))
  }

  @Test
  fun `guests get no editing providers, a module root is deleted as a module, the project directory not at all`() {
    val project = TestHost.host.openProject(dir)
    val (src, app, _) = demo(project)
    ModuleManager.getInstance(project).newModule("demo.main", "$dir/demo.main.iml", listOf("$dir/src"))

    val guest = collectData(sessionOf(project, ClientType.GUEST), Node(project, app))
    assertNull(guest[PlatformDataKeys.COPY_PROVIDER])
    assertNull(guest[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
    assertEquals("App.kt", guest[CommonDataKeys.VIRTUAL_FILE]!!.name)
    assertEquals("demo.main", guest[PlatformCoreDataKeys.MODULE]!!.name)

    val owner = sessionOf(project, ClientType.CONTROLLER)
    val moduleRoot = collectData(owner, Node(project, src))
    assertSame(ModuleDeleteProvider.getInstance(), moduleRoot[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
    assertEquals(listOf("demo.main"), moduleRoot[LangDataKeys.MODULE_CONTEXT_ARRAY]!!.map { it.name })
    assertEquals("demo.main", moduleRoot[LangDataKeys.MODULE_CONTEXT]!!.name)
    assertTrue(moduleRoot[ModuleGroup.ARRAY_DATA_KEY].isNullOrEmpty())

    val projectDir = collectData(owner, Node(project, Dir(project, File(dir.toString()))))
    assertFalse(projectDir[PlatformDataKeys.DELETE_ELEMENT_PROVIDER]!!.canDeleteElement(projectDir))
  }
}
