package com.jetbrains.rdserver.lux

import com.intellij.openapi.extensions.ExtensionsArea
import com.jetbrains.codeWithMe.example.TestHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The backend's Lux window mirroring: both classes are obfuscated, so they fail when loaded. */
class LuxBackendTest {
  @Test
  fun `the local BeControl binder registered by plugin xml and the component adapter fail at load`() {
    TestHost.host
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
  }
}
