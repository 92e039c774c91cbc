package com.jetbrains.rdserver.actions.timestamps

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.StatusBar

/** The status bar a client's action sees: the client's project and the editor selected there, if known. */
class BackendMockStatusBar(project: Project, private val editor: FileEditor?) : StatusBar(project) {
  override fun getCurrentEditor(): FileEditor? = editor
}
