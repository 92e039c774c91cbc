// Stand-in for the IntelliJ Platform's FileEditorManagerEx (host API): the file editor manager with its tabs' composites.
package com.intellij.openapi.fileEditor.ex

import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.vfs.VirtualFile

abstract class FileEditorManagerEx : FileEditorManager() {
  /** The composite of the tab [file] is open in, if it is open. */
  abstract fun getComposite(file: VirtualFile): EditorComposite?
}
