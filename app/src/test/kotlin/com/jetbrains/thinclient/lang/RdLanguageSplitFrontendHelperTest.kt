package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.intellij.openapi.extensions.PluginId
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class RdLanguageSplitFrontendHelperTest {
  @Test
  fun `the language split helper is obfuscated and fails at load`() {
    val frontendPlugin = object : IdeaPluginDescriptor {
      override fun getProductCode(): String? = null
      override fun isEnabled() = true
      override fun getPluginId(): PluginId = PluginId.getId("org.example.lang.frontend")
    }
    val error = assertThrows<ExceptionInInitializerError> {
      runBlocking { RdLanguageSplitFrontendHelper.collectAllModulesInfo(frontendPlugin, "org.example.lang") }
    }
    println("RdLanguageSplitFrontendHelper: ${error.cause}")
  }
}
