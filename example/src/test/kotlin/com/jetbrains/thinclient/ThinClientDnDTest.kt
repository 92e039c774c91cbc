package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.codeWithMe.model.DndAction
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.ProjectViewNodeDescriptor
import com.jetbrains.codeWithMe.model.RemoteFileAddress
import com.jetbrains.codeWithMe.model.getProjectViewDndModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.StringSelection
import java.awt.datatransfer.Transferable
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.tree.TreePath

class ThinClientDnDTest {
  private class FileList(private val files: List<File>) : Transferable {
    override fun getTransferDataFlavors() = arrayOf(DataFlavor.javaFileListFlavor)
    override fun isDataFlavorSupported(flavor: DataFlavor) = flavor == DataFlavor.javaFileListFlavor
    override fun getTransferData(flavor: DataFlavor): Any = files
  }

  private fun nativeDrag(transferable: Transferable) = object : DnDNativeTarget.EventInfo {
    override fun getTransferable() = transferable
  }

  @Test
  fun `drops on the project view are carried out by the backend`() {
    val project = TestHost.host.openProject(Files.createTempDirectory("dnd"))
    val received = CopyOnWriteArrayList<DndAction>()
    project.getFrontendProjectSession().getProtocolModel().getProjectViewDndModel().runDndAction.set { _, action -> received.add(action) }
    val target = project.service<ThinClientProjectViewPane>().dndTarget
    val folder = TreePath(arrayOf<Any>(ThinClientProjectViewNode(7, ProjectViewNodeDescriptor("src", RdDndTargetType.Folder))))
    val file = TreePath(arrayOf<Any>(ThinClientProjectViewNode(9, ProjectViewNodeDescriptor("Main.kt", null))))
    val a = File("/home/me/a.txt")
    val b = File("/home/me/b.txt")

    assertTrue(target.drop(ThinClientDndAttachedObject.ProjectViewItems(listOf(3, 4)), folder, RdDndActionType.Move))
    assertTrue(target.drop(nativeDrag(FileList(listOf(a, b))), file, RdDndActionType.Copy))
    // refused: a node onto itself, text from another application, a node the backend has not sent yet
    assertFalse(target.drop(ThinClientDndAttachedObject.ProjectViewItems(listOf(7)), folder, RdDndActionType.Move))
    assertFalse(target.drop(nativeDrag(StringSelection("text")), folder, RdDndActionType.Copy))
    target.drop(ThinClientDndAttachedObject.ProjectViewItems(listOf(3)), TreePath(arrayOf<Any>(ThinClientProjectViewNode(null, null))), RdDndActionType.Move)

    waitUntil { received.size == 2 }
    Thread.sleep(100)
    println("backend received: $received")
    val client = ClientId.current.value
    assertEquals(listOf(
      DndItemsInsideSelf(listOf(3, 4), 7, RdDndActionType.Move, RdDndOrderType.Into),
      DndFileFromClientFsToBackend(listOf(RemoteFileAddress(client, a.absolutePath), RemoteFileAddress(client, b.absolutePath)), 9,
                                   RdDndActionType.Copy, RdDndOrderType.After),
    ), received.sortedBy { it.targetId })
  }
}
