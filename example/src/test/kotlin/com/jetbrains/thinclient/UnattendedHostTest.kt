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
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession
import com.jetbrains.thinclient.unattendedHost.UpdateWidgetsProjectActivity
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.GraphicsConfiguration
import java.awt.GraphicsDevice
import java.awt.Rectangle
import java.awt.geom.AffineTransform
import java.awt.image.ColorModel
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

  private class Screen(private val id: String, private val area: Rectangle, private val scale: Double) : GraphicsDevice() {
    private val configuration: GraphicsConfiguration = object : GraphicsConfiguration() {
      override fun getDevice(): GraphicsDevice = this@Screen
      override fun getColorModel(): ColorModel = ColorModel.getRGBdefault()
      override fun getColorModel(transparency: Int): ColorModel = ColorModel.getRGBdefault()
      override fun getDefaultTransform() = AffineTransform.getScaleInstance(scale, scale)
      override fun getNormalizingTransform() = AffineTransform()
      override fun getBounds(): Rectangle = area
    }
    override fun getType() = TYPE_RASTER_SCREEN
    override fun getIDstring() = id
    override fun getConfigurations(): Array<GraphicsConfiguration> = arrayOf(configuration)
    override fun getDefaultConfiguration(): GraphicsConfiguration = configuration
  }

  @Test
  fun `the client's screens are published to the session, none when headless`() {
    TestHost.host
    val lifetime = LifetimeDefinition()
    try {
      val model = RemoteControlSession()
      UnattendedHostSession(lifetime, model) {
        listOf(Screen(":0.0", Rectangle(0, 0, 1920, 1080), 1.0), Screen(":0.1", Rectangle(1920, 0, 2560, 1440), 2.0))
      }.updateGraphicsDevices()
      waitUntil { model.graphicsDevices.value.size == 2 }
      println("devices: ${model.graphicsDevices.value}")
      assertEquals(listOf(":0.0" to 1.0, ":0.1" to 2.0), model.graphicsDevices.value.map { it.id to it.scale })

      val headless = RemoteControlSession()
      headless.graphicsDevices.value = listOf(model.graphicsDevices.value.first())
      UnattendedHostSession(lifetime, headless).updateGraphicsDevices()
      waitUntil { headless.graphicsDevices.value.isEmpty() }
    }
    finally {
      lifetime.terminate()
    }
  }

  @Test
  fun `font metrics reporting is obfuscated and fails at load`() {
    TestHost.host
    val lifetime = LifetimeDefinition()
    val error = assertThrows<ExceptionInInitializerError> { UnattendedHostSession(lifetime, RemoteControlSession()).reportFontMetrics() }
    println("font metrics reporter: ${error.cause}")
    lifetime.terminate()
  }

  @Test
  fun `urls from the host open after confirmation, trusted domains without asking`() {
    TestHost.host
    val lifetime = LifetimeDefinition()
    val asked = mutableListOf<String>()
    var answer = Messages.YES
    var doNotAsk = true
    val previous = TestDialogManager.setTestDialog(object : TestDialog {
      override fun show(message: String): Int = answer.also { asked.add(message) }
      override fun isDoNotAskSelected() = doNotAsk
    })
    try {
      val model = RemoteControlSession()
      UnattendedHostSession(lifetime, model).ViewSession()
      BrowserUtil.opened.clear()
      model.showUrl.fire("https://Docs.Example.org/a")   // asked, confirmed, domain remembered
      model.showUrl.fire("https://docs.example.org/b")   // trusted: not asked
      answer = Messages.NO
      doNotAsk = false
      model.showUrl.fire("https://other.example.org/")   // declined
      model.showUrl.fire("not a url at all")              // no domain: asked, declined
      println("asked: $asked, opened: ${BrowserUtil.opened}")
      assertEquals(listOf("https://Docs.Example.org/a", "https://docs.example.org/b"), BrowserUtil.opened)
      assertEquals(3, asked.size)
    }
    finally {
      TestDialogManager.setTestDialog(previous)
      lifetime.terminate()
    }
  }
}
