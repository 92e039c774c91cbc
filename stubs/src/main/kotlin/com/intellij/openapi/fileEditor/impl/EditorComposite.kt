// Stand-in for the IntelliJ Platform's EditorComposite (host API): the editors of one file tab, one selected; it
// becomes available once they are created (for a thin client: once the backend has opened the file).
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

open class EditorComposite(val fileName: String) {
  private val available = CompletableDeferred<Unit>()
  private val selected = MutableStateFlow<FileEditorWithProvider?>(null)

  val isAvailable: Boolean get() = available.isCompleted

  /** The selected editor; null until the composite has its editors. */
  val selectedEditorWithProvider: StateFlow<FileEditorWithProvider?> get() = selected

  suspend fun waitForAvailable() {
    available.await()
  }

  /** Called by whoever creates the composite's editors. */
  fun setAvailable() {
    available.complete(Unit)
  }

  /** The composite's editors have been created; the first one is selected. */
  fun setEditors(editors: List<FileEditorWithProvider>) {
    setAvailable()
    selected.value = editors.firstOrNull()
  }

  fun setSelectedEditor(editor: FileEditorWithProvider) {
    selected.value = editor
  }
}
