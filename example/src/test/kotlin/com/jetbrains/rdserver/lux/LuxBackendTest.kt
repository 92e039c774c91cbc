package com.jetbrains.rdserver.lux

import com.intellij.openapi.client.ClientType
import com.intellij.openapi.extensions.ExtensionsArea
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.example.TestHost
import com.jetbrains.rdserver.lux.services.LuxHostService
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The backend's Lux window mirroring: a client is connected to the Lux host; binder and adapter are obfuscated, so they fail when loaded. */
class LuxBackendTest {
  @Test
  fun `a client's session is connected to the Lux host, the binder registered by plugin xml and the component adapter fail at load`() {
    val disconnect = Disposer.newDisposable()
    val session = TestHost.host.connectClient("lux-client", ClientType.CONTROLLER, disconnect)
    assertTrue(session.isConnected.value)
    assertNotNull(TestHost.host.application.getServiceIfCreated(LuxHostService::class.java))
    val binder = ExtensionsArea.beans("com.intellij.rdserver.luxBackendLocalBinder")
      .single { it.attributes["implementation"] == "com.jetbrains.rdserver.lux.local.LuxBackendLocalBeControlBinder" }
    val failures = listOf(
      assertThrows<Throwable> { binder.instance },
      // abstract, and nothing in the tree subclasses it: loading it is what fails
      assertThrows<Throwable> { Class.forName("com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter", true, javaClass.classLoader) },
    )
    for (failure in failures) {
      println("Lux backend: $failure")
      assertTrue(generateSequence(failure) { it.cause }.any { it is ExceptionInInitializerError || it is StringIndexOutOfBoundsException },
                 failure.toString())
    }
    Disposer.dispose(disconnect)
  }
}
