// Stand-in for the IntelliJ Platform's FileUtil (host API): temp files, safe file names, deletion.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic
  fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix.padEnd(3, '_'), suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** [name] with characters that aren't safe in file names replaced by '_'. */
  @JvmStatic
  fun sanitizeFileName(name: String): String = name.replace(Regex("[^\\p{L}\\p{N}._\\- ]"), "_").ifEmpty { "_" }

  /** Deletes a file or a directory with its contents; true when nothing is left. */
  @JvmStatic
  fun delete(file: File): Boolean {
    if (!file.exists()) return true
    return file.deleteRecursively() && !file.exists()
  }
}
