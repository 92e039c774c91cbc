package com.jetbrains.thinclient.cef

import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class FrontendCefResourceRequestHandlerTest {
  @Test
  fun `the resource handler is obfuscated and fails at load`() {
    val handlers = FrontendCefResourceRequestHandler(1, RdCefBrowser(1)) { it() }
    val error = assertThrows<ExceptionInInitializerError> { handlers.getResourceHandler(RdCefFrame("main", null, true)) }
    println("FrontendCefResourceHandler: ${error.cause}")
  }
}
