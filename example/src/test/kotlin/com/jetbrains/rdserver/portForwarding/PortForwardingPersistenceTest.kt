package com.jetbrains.rdserver.portForwarding

import com.intellij.platform.project.projectId
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rdserver.portForwarding.persist.ForwardedPortInfo
import com.jetbrains.rdserver.portForwarding.persist.PerProjectPortForwardingPersistentComponent
import com.jetbrains.rdserver.portForwarding.persist.PerProjectReversePortForwardingPersistentComponent
import com.jetbrains.rdserver.portForwarding.persist.PortForwardingPersistentManager
import com.jetbrains.rdserver.portForwarding.persist.ReverseForwardedPortInfo
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class PortForwardingPersistenceTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `reverse ports of a project are saved, reloaded and removed`() = runBlocking {
    val project = TestHost.host.openProject(dir)
    val id = project.projectId()
    val component = PerProjectReversePortForwardingPersistentComponent.getInstance(project)
    val manager = PortForwardingPersistentManager.getInstance()
    fun saved() = manager.savedReversePorts.filter { it.projectId == id }.map { it.clientPort }

    component.reloadPorts(listOf(ReverseForwardedPortInfo(id, 3000, "web"), ReverseForwardedPortInfo(id, 5432, "db"))).join()
    assertEquals(listOf(3000, 5432), saved())

    // 3000 is gone, 8080 is new, 5432 is kept
    component.reloadPorts(listOf(ReverseForwardedPortInfo(id, 5432, "db"), ReverseForwardedPortInfo(id, 8080))).join()
    assertEquals(listOf(5432, 8080), saved())

    component.persistPort(ReverseForwardedPortInfo(id, 9000, "debug")).join()
    assertEquals(listOf(5432, 8080, 9000), saved())
  }

  @Test
  fun `one project's reload keeps another project's ports of the same number`() = runBlocking {
    val (a, b) = listOf("a", "b").map { TestHost.host.openProject(Files.createDirectories(dir.resolve(it))) }
    val manager = PortForwardingPersistentManager.getInstance()
    PerProjectReversePortForwardingPersistentComponent.getInstance(b).persistPort(ReverseForwardedPortInfo(b.projectId(), 5432, "db")).join()
    val componentA = PerProjectReversePortForwardingPersistentComponent.getInstance(a)
    componentA.persistPort(ReverseForwardedPortInfo(a.projectId(), 5432, "db")).join()

    componentA.reloadPorts(listOf(ReverseForwardedPortInfo(a.projectId(), 3000))).join()

    assertEquals(listOf(5432), manager.savedReversePorts.filter { it.projectId == b.projectId() }.map { it.clientPort })
    assertEquals(listOf(3000), manager.savedReversePorts.filter { it.projectId == a.projectId() }.map { it.clientPort })
  }

  @Test
  fun `direct ports are kept apart from reverse ones and a port saved twice is kept once`() = runBlocking {
    val project = TestHost.host.openProject(dir)
    val id = project.projectId()
    val component = PerProjectPortForwardingPersistentComponent.getInstance(project)
    val manager = PortForwardingPersistentManager.getInstance()
    val reverseBefore = manager.savedReversePorts

    component.persistPort(ForwardedPortInfo(id, 6000, "api")).join()
    component.persistPort(ForwardedPortInfo(id, 6000, "api renamed")).join()
    component.reloadPorts(listOf(ForwardedPortInfo(id, 6000, "api renamed"), ForwardedPortInfo(id, 6001))).join()

    assertEquals(listOf(ForwardedPortInfo(id, 6000, "api renamed"), ForwardedPortInfo(id, 6001)),
                 manager.savedDirectPorts.filter { it.projectId == id })
    assertEquals(reverseBefore, manager.savedReversePorts)

    component.reloadPorts(emptyList()).join()
    assertEquals(emptyList<ForwardedPortInfo>(), manager.savedDirectPorts.filter { it.projectId == id })
  }
}
