package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import java.nio.file.Files
import java.nio.file.Path

/** Checks the IDE's installation path before the host starts. */
object CustomInstallPathHelper {
  private val LOG = logger<CustomInstallPathHelper>()

  fun checkPath() {
    val home = Path.of(PathManager.getHomePath())
    if (!Files.isDirectory(home)) {
      LOG.warn("The IDE home $home is not a directory")
    }
  }
}
