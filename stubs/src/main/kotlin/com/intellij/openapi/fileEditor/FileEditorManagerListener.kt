// Stand-in for the IntelliJ Platform's FileEditorManagerListener (host API): told when files are opened, selected
// and closed (in the context of the client whose editors they are).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

interface FileEditorManagerListener {
  /** [file] was opened with these editors, each made by its provider. */
  fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {}

  fun fileClosed(source: FileEditorManager, file: VirtualFile) {}

  fun selectionChanged(event: FileEditorManagerEvent) {}

  companion object {
    @JvmField
    val FILE_EDITOR_MANAGER: Topic<FileEditorManagerListener> =
      Topic("file editor events", FileEditorManagerListener::class.java)
  }
}

/** The selected file and editor of [manager] changed to [newFile] and [newEditor]. */
class FileEditorManagerEvent(val manager: FileEditorManager, val newFile: VirtualFile?, val newEditor: FileEditor?)
