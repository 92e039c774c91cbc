// Stand-in for the IntelliJ Platform's FileUtil (host API): temp files and safe file names.
package com.intellij.openapi.util.io

import java.io.File

object FileUtil {
  @JvmStatic
  fun createTempFile(prefix: String, suffix: String?, deleteOnExit: Boolean): File =
    File.createTempFile(prefix.padEnd(3, '_'), suffix).also { if (deleteOnExit) it.deleteOnExit() }

  /** [name] with characters that aren't safe in file names replaced by '_'. */
  @JvmStatic
  fun sanitizeFileName(name: String): String = name.replace(Regex("[^\\p{L}\\p{N}._\\- ]"), "_").ifEmpty { "_" }
}
