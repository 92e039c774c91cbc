package com.jetbrains.rdserver.unattendedHost

import com.intellij.ide.CliResult
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.PathManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path

/**
 * Registers where this backend is installed: links the IDE home into the distribution directory the user gives,
 * then exits (with the command's code).
 */
class UnattendedRegisterBackendLocationStarter : ModernApplicationStarter() {
  override val isHeadless: Boolean get() = true

  override fun canProcessExternalCommandLine(): Boolean = true

  override suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    val dist = args.getOrNull(1) ?: return CliResult(1, "Usage: ${args.firstOrNull()} <distribution directory>")
    val userProvidedDist = Path.of(currentDirectory ?: "").resolve(dist)
    if (Files.exists(userProvidedDist) && !Files.isDirectory(userProvidedDist)) {
      return CliResult(1, "$userProvidedDist is not a directory")
    }
    withContext(Dispatchers.IO, UnattendedRegisterBackendLocationStarterProcessExternalCommandLineClosure2(userProvidedDist))
    val ideHome = Path.of(PathManager.getHomePath()).toAbsolutePath()
    val linkPath = userProvidedDist.resolve(ideHome.fileName.toString())
    if (Files.isSymbolicLink(linkPath) && Files.readSymbolicLink(linkPath) == ideHome) {
      return CliResult(0, "$linkPath is already registered")
    }
    if (Files.exists(linkPath, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
      return CliResult(1, "$linkPath already exists")
    }
    withContext(Dispatchers.IO, UnattendedRegisterBackendLocationStarterProcessExternalCommandLineClosure3(linkPath, ideHome))
    return CliResult(0, "Registered $ideHome as $linkPath")
  }

  override suspend fun start(args: List<String>) {
    val result = processExternalCommandLine(args, null)
    result.message?.let { if (result.exitCode == 0) println(it) else System.err.println(it) }
    if (result.exitCode != 0) return withContext(Dispatchers.EDT) { ApplicationManager.getApplication().exit(false, true, false, result.exitCode) }
    withContext(Dispatchers.EDT, UnattendedRegisterBackendLocationStarterStartClosure2())
  }
}
