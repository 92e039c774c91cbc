package com.jetbrains.rdserver.portForwarding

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
import java.nio.file.Path

class PortForwardingPersistenceTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun `reverse ports of a project are saved, reloaded and removed`() = runBlocking {
    val project = TestHost.host.openProject(dir)
    val component = PerProjectReversePortForwardingPersistentComponent.getInstance(project)
    val manager = PortForwardingPersistentManager.getInstance()

    component.reloadPorts(listOf(ReverseForwardedPortInfo(3000, "web"), ReverseForwardedPortInfo(5432, "db"))).join()
    assertEquals(listOf(3000, 5432), manager.savedReversePorts.map { it.clientPort })

    // 3000 is gone, 8080 is new, 5432 is kept
    component.reloadPorts(listOf(ReverseForwardedPortInfo(5432, "db"), ReverseForwardedPortInfo(8080))).join()
    assertEquals(listOf(5432, 8080), manager.savedReversePorts.map { it.clientPort })

    component.persistPort(ReverseForwardedPortInfo(9000, "debug")).join()
    assertEquals(listOf(5432, 8080, 9000), manager.savedReversePorts.map { it.clientPort })
  }

  @Test
  fun `direct ports are kept apart from reverse ones and a port saved twice is kept once`() = runBlocking {
    val project = TestHost.host.openProject(dir)
    val component = PerProjectPortForwardingPersistentComponent.getInstance(project)
    val manager = PortForwardingPersistentManager.getInstance()
    val reverseBefore = manager.savedReversePorts

    component.persistPort(ForwardedPortInfo(6000, "api")).join()
    component.persistPort(ForwardedPortInfo(6000, "api renamed")).join()
    component.reloadPorts(listOf(ForwardedPortInfo(6000, "api renamed"), ForwardedPortInfo(6001))).join()

    assertEquals(listOf(ForwardedPortInfo(6000, "api renamed"), ForwardedPortInfo(6001)),
                 manager.savedDirectPorts.filter { it.hostPort in 6000..6001 })
    assertEquals(reverseBefore, manager.savedReversePorts)

    component.reloadPorts(emptyList()).join()
    assertEquals(emptyList<ForwardedPortInfo>(), manager.savedDirectPorts.filter { it.hostPort in 6000..6001 })
  }
}
