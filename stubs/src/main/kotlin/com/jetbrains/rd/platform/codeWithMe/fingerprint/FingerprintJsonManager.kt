// Stand-in for JetBrains rd platform's FingerprintJsonManager (outside code): the project fingerprints a backend
// recorded, one per line of a file in the system directory.
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import java.nio.file.Files
import java.nio.file.Path

class FingerprintJsonManager {
  data class Fingerprint(val fingerprint: String)

  val projectFingerprintFilePath: Path get() = PathManager.getSystemDir().resolve("project-fingerprints.txt")

  @Suppress("UNUSED_PARAMETER")
  fun getFingerprints(path: Path, distinct: Boolean): List<Fingerprint> {
    if (!Files.exists(path)) return emptyList()
    val lines = Files.readAllLines(path).map { it.trim() }.filter { it.isNotEmpty() }
    return (if (distinct) lines.distinct() else lines).map(::Fingerprint)
  }
}
