package com.jetbrains.rdserver.cef

import com.jetbrains.rd.ide.model.RdCefFrame
import org.cef.browser.CefFrame

/** The frame a client's query came from. */
fun RdCefFrame.fromModel(): CefFrame = object : CefFrame {
  override val identifier: String get() = this@fromModel.identifier
  override val name: String? get() = this@fromModel.name
  override val isMain: Boolean get() = this@fromModel.isMain
}
