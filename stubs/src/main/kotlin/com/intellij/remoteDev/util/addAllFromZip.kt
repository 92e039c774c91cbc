// Stand-in for the IntelliJ Platform's remote-dev zip helper (host API): copies a zip's entries into an archive.
package com.intellij.remoteDev.util

import com.intellij.util.io.Compressor
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipInputStream

fun Compressor.addAllFromZip(zip: Path, prefix: String) {
  ZipInputStream(Files.newInputStream(zip)).use { input ->
    while (true) {
      val entry = input.nextEntry ?: break
      if (!entry.isDirectory) addFile("$prefix/${entry.name}", input.readBytes())
    }
  }
}
