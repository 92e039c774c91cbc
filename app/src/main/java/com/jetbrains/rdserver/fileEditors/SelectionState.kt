package com.jetbrains.rdserver.fileEditors

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite

/** The composite a guest has selected and the editor selected in it. */
data class SelectionState(val composite: EditorComposite, val editorWithProvider: FileEditorWithProvider)
