// Stand-in for the IntelliJ Platform's Compressor (host API): writes files and directories into a zip archive.
package com.intellij.util.io

import java.io.File
import java.nio.file.Files
import java.nio.file.Path
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

abstract class Compressor : AutoCloseable {
  abstract fun addFile(entryName: String, content: ByteArray)

  fun addFile(entryName: String, file: Path) = addFile(entryName, Files.readAllBytes(file))

  /** Adds every file under [directory], under [prefix]. */
  fun addDirectory(prefix: String, directory: Path) {
    if (!Files.isDirectory(directory)) return
    Files.walk(directory).use { paths ->
      paths.filter { Files.isRegularFile(it) }.forEach {
        addFile("$prefix/${directory.relativize(it).toString().replace(File.separatorChar, '/')}", it)
      }
    }
  }

  class Zip(file: File) : Compressor() {
    private val out = ZipOutputStream(Files.newOutputStream(file.toPath()))

    override fun addFile(entryName: String, content: ByteArray) {
      out.putNextEntry(ZipEntry(entryName))
      out.write(content)
      out.closeEntry()
    }

    override fun close() = out.close()
  }
}
