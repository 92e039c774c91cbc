// Stand-in for the IntelliJ Platform's FileEditorManagerListener (host API): told when files are opened and closed.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

interface FileEditorManagerListener {
  fun fileOpened(source: FileEditorManager, file: VirtualFile) {}

  fun fileClosed(source: FileEditorManager, file: VirtualFile) {}

  companion object {
    @JvmField
    val FILE_EDITOR_MANAGER: Topic<FileEditorManagerListener> =
      Topic("file editor events", FileEditorManagerListener::class.java)
  }
}
