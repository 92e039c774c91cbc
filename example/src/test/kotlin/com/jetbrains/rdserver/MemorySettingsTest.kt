package com.jetbrains.rdserver

import com.intellij.diagnostic.EditMemorySettingsService
import com.intellij.diagnostic.VMOptions
import com.jetbrains.codeWithMe.example.TestHost
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import java.nio.file.Files
import java.nio.file.Path

class MemorySettingsTest {
  private lateinit var bundled: Path
  private lateinit var configDir: Path
  private val service get() = TestHost.host.application.let { EditMemorySettingsService.getInstance() }

  @BeforeEach
  fun setUp() {
    bundled = Files.createTempDirectory("bin").resolve("idea64.vmoptions")
    Files.write(bundled, listOf("-Xms128m", "-Xmx750m", "-XX:ReservedCodeCacheSize=512m"))
    configDir = Files.createTempDirectory("config")
    System.setProperty("jb.vmOptionsFile", bundled.toString())
    System.setProperty("idea.config.path", configDir.toString())
    System.setProperty("idea.remote.dev.host", "true")
  }

  @AfterEach
  fun tearDown() {
    listOf("jb.vmOptionsFile", "idea.config.path", "idea.remote.dev.host").forEach(System::clearProperty)
  }

  @Test
  fun `a backend saves its heap size in the bundled vmoptions file`() {
    assertEquals(bundled, service.getUserOptionsFile())
    service.save(VMOptions.MemoryKind.HEAP, 2048)
    service.save(VMOptions.MemoryKind.CODE_CACHE, 1024)
    assertEquals(listOf("-Xms128m", "-Xmx2048m", "-XX:ReservedCodeCacheSize=1024m"), Files.readAllLines(bundled))
  }

  @Test
  fun `outside a backend, or without a bundled file, settings go to the user vmoptions file`() {
    val userFile = configDir.resolve("idea.vmoptions")
    System.setProperty("idea.remote.dev.host", "false")
    assertEquals(userFile, service.getUserOptionsFile())
    service.save(VMOptions.MemoryKind.HEAP, 4096)
    assertEquals(4096, VMOptions.readOption(userFile, VMOptions.MemoryKind.HEAP))

    System.setProperty("idea.remote.dev.host", "true")
    System.clearProperty("jb.vmOptionsFile")
    assertEquals(userFile, service.getUserOptionsFile())
    assertEquals(750, VMOptions.readOption(bundled, VMOptions.MemoryKind.HEAP))
  }

  @Test
  fun `a too small heap is refused and the file is left as it was`() {
    assertThrows(IllegalArgumentException::class.java) { service.save(VMOptions.MemoryKind.HEAP, 100) }
    assertEquals(750, VMOptions.readOption(bundled, VMOptions.MemoryKind.HEAP))
  }
}
