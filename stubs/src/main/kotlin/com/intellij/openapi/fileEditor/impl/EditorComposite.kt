// Stand-in for the IntelliJ Platform's EditorComposite (host API): the editors opened for one file, one selected.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class EditorComposite(val file: VirtualFile) {
  private val selected = MutableStateFlow<FileEditorWithProvider?>(null)

  /** The selected editor; null until the composite has its editors. */
  val selectedEditorWithProvider: StateFlow<FileEditorWithProvider?> get() = selected

  /** Whether the composite's editors have all been created. */
  @Volatile
  var isAvailable: Boolean = false
    private set

  fun setEditors(editors: List<FileEditorWithProvider>) {
    isAvailable = true
    selected.value = editors.firstOrNull()
  }

  fun setSelectedEditor(editor: FileEditorWithProvider) {
    selected.value = editor
  }
}
