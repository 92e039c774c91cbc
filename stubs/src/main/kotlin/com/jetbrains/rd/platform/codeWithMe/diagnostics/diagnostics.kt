// Stand-in for JetBrains rd platform's log-transmission helpers (outside code): the failure of a log transfer
// and removal of temporary log files.
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import java.nio.file.Files
import java.nio.file.Path

class LogTransmissionException(message: String) : Exception(message)

fun deleteTempDirectory(path: Path) {
  if (!Files.exists(path)) return
  Files.walk(path).use { paths -> paths.sorted(Comparator.reverseOrder()).forEach { Files.deleteIfExists(it) } }
}
