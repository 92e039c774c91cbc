// Stand-in for the IntelliJ Platform's FileDocumentManager (host API): documents edited in memory and not yet
// written to their files; saving writes them.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.components.Service
import com.intellij.util.application
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.ConcurrentHashMap

@Service
class FileDocumentManager {
  companion object {
    @JvmStatic
    fun getInstance(): FileDocumentManager = application.getService(FileDocumentManager::class.java)
  }

  private val unsaved = ConcurrentHashMap<Path, String>()

  /** The text of [file] was changed in memory to [text]. */
  fun documentChanged(file: Path, text: String) {
    unsaved[file] = text
  }

  val unsavedDocuments: Set<Path> get() = unsaved.keys.toSet()

  fun saveAllDocuments() {
    for ((file, text) in unsaved.entries.toList()) {
      Files.writeString(file, text)
      unsaved.remove(file, text)
    }
  }
}
