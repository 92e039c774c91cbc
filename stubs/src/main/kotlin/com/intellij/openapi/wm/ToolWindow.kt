// Stand-in for the IntelliJ Platform's ToolWindow (host API): a tool window; its content exists once first shown.
package com.intellij.openapi.wm

import com.intellij.ui.content.ContentManager

interface ToolWindow {
  val id: String
  val contentManagerIfCreated: ContentManager?
}
