// Stand-in for the IntelliJ Platform's FileEditorProvider (host API): creates editors of one kind for files.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface FileEditorProvider {
  val editorTypeId: String
  fun accept(project: Project, file: VirtualFile): Boolean
  fun createEditor(project: Project, file: VirtualFile): FileEditor
}
