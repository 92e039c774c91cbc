// Stand-in for the IntelliJ Platform's status bar of a project frame (host API).
package com.intellij.openapi.wm

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

open class StatusBar(val project: Project) {
  /** The editor the status bar's widgets describe; the stand-in frame has none. */
  open fun getCurrentEditor(): FileEditor? = null
}
