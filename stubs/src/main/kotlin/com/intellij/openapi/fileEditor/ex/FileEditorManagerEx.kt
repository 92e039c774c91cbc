// Stand-in for the IntelliJ Platform's FileEditorManagerEx (host API): a file editor manager with its file tabs.
package com.intellij.openapi.fileEditor.ex

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.vfs.VirtualFile

abstract class FileEditorManagerEx : FileEditorManager() {
  /** The tab [file] is open in, if it is. */
  abstract fun getComposite(file: VirtualFile): EditorComposite?
}
