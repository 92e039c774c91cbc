// Stand-in for the IntelliJ Platform's EditorComposite (host API): the editors of one file tab; it becomes
// available once they are created (for a thin client: once the backend has opened the file).
package com.intellij.openapi.fileEditor.impl

import kotlinx.coroutines.CompletableDeferred

class EditorComposite(val fileName: String) {
  private val available = CompletableDeferred<Unit>()

  val isAvailable: Boolean get() = available.isCompleted

  suspend fun waitForAvailable() {
    available.await()
  }

  /** Called by whoever creates the composite's editors. */
  fun setAvailable() {
    available.complete(Unit)
  }
}
