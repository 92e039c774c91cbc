// Stand-in for the IntelliJ Platform's StatusBar (host API): a project frame's status bar.
package com.intellij.openapi.wm

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project

interface StatusBar {
  val project: Project?
  fun getCurrentEditor(): FileEditor?
}
