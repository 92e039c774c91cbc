// Stand-in for the IntelliJ Platform's VirtualFile (host API): a file of the virtual file system.
package com.intellij.openapi.vfs

import com.intellij.openapi.util.UserDataHolderBase

abstract class VirtualFile : UserDataHolderBase() {
  abstract val name: String
  abstract val path: String
  open val url: String get() = "file://$path"
  open val isDirectory: Boolean get() = false
  open val isValid: Boolean get() = true

  /** Deletes the file (a directory with its contents) from disk. */
  open fun delete(requestor: Any?) {
    if (!java.io.File(path).deleteRecursively()) throw java.io.IOException("Cannot delete $path")
  }

  override fun toString() = url
}
