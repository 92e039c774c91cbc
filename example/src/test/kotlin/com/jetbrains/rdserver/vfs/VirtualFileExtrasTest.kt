package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.ClientType
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.extensions.ExtensionBean
import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileCustomDataProvider
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.VirtualFileExtraDataHolder
import com.jetbrains.codeWithMe.model.virtualFilesExtrasModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.TestFileEditor
import com.jetbrains.rdserver.awaitNotNull
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.openFileFor
import com.jetbrains.rdserver.openTestProject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.jupiter.api.Test
import java.util.concurrent.CopyOnWriteArrayList

class VirtualFileExtrasTest {
  /** Line count and encoding of a file, as two providers a plugin would register. */
  private class LineCountProvider : VirtualFileCustomDataProvider<Int> {
    override val id = "lineCount"
    override fun getValues(project: Project, virtualFile: VirtualFile): Flow<Int> = flowOf(10, 12)
    override fun toJson(value: Int) = """{"lines":$value}"""
  }

  private class BrokenProvider : VirtualFileCustomDataProvider<String> {
    override val id = "broken"
    override fun getValues(project: Project, virtualFile: VirtualFile): Flow<String> = flow { error("cannot read ${virtualFile.name}") }
    override fun toJson(value: String) = value
  }

  private class EncodingProvider : VirtualFileCustomDataProvider<String> {
    override val id = "encoding"
    override fun getValues(project: Project, virtualFile: VirtualFile): Flow<String> = flowOf("UTF-8")
    override fun toJson(value: String) = """{"charset":"$value"}"""
  }

  @Test
  fun `extra data of every provider is sent for a file a client opens, a failing provider is skipped`() {
    listOf(LineCountProvider(), BrokenProvider(), EncodingProvider()).forEach { provider ->
      ExtensionsArea.register(VirtualFileCustomDataProvider.EP_NAME.name, ExtensionBean(emptyMap()) { provider })
    }
    val project = openTestProject("vfs")
    val disconnect = Disposer.newDisposable()
    val appSession = TestHost.host.connectClient("guest-vfs", ClientType.GUEST, disconnect, project)
    val projectSession = ClientSessionsManager.getProjectSession(project, appSession.clientId) as RemoteProjectSessionImpl
    val sent = CopyOnWriteArrayList<VirtualFileExtraDataHolder>()
    projectSession.solution.virtualFilesExtrasModel.sendExtraData.advise(LifetimeDefinition()) { sent.add(it) }

    openFileFor(appSession.clientId, project, TestFileEditor("App.kt", "${project.basePath}/src/App.kt"))

    val fileId = RdFileId("src/App.kt")
    val expected = setOf(VirtualFileExtraDataHolder("lineCount", fileId, """{"lines":10}"""),
                         VirtualFileExtraDataHolder("lineCount", fileId, """{"lines":12}"""),
                         VirtualFileExtraDataHolder("encoding", fileId, """{"charset":"UTF-8"}"""))
    awaitNotNull { sent.toSet().takeIf { it == expected } }
    Disposer.dispose(disconnect)
  }
}
