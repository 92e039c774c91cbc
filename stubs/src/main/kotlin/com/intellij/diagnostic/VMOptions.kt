// Stand-in for the IntelliJ Platform's VMOptions (host API): reads and writes -Xmx and the like in .vmoptions files.
// The bundled (platform) file is named by jb.vmOptionsFile, as the IDE launcher does; the user file lives in
// the config directory (idea.config.path).
package com.intellij.diagnostic

import java.nio.file.Files
import java.nio.file.Path

object VMOptions {
  enum class MemoryKind(val optionName: String, val option: String) {
    HEAP("Xmx", "-Xmx"), MIN_HEAP("Xms", "-Xms"), METASPACE("MaxMetaspaceSize", "-XX:MaxMetaspaceSize="),
    CODE_CACHE("ReservedCodeCacheSize", "-XX:ReservedCodeCacheSize=")
  }

  @JvmStatic
  fun getPlatformOptionsFile(): Path? = System.getProperty("jb.vmOptionsFile")?.let { Path.of(it) }

  @JvmStatic
  fun getUserOptionsFile(): Path? = System.getProperty("idea.config.path")?.let { Path.of(it, "idea.vmoptions") }

  /** Sets [kind] to [value] megabytes in [file], replacing an existing setting or adding one. */
  @JvmStatic
  fun setOption(file: Path, kind: MemoryKind, value: Int) {
    val lines = if (Files.exists(file)) Files.readAllLines(file) else emptyList()
    val newLine = "${kind.option}${value}m"
    val replaced = lines.map { if (it.trim().startsWith(kind.option)) newLine else it }
    val result = if (replaced.contains(newLine)) replaced else replaced + newLine
    file.parent?.let { Files.createDirectories(it) }
    Files.write(file, result)
  }

  /** The value of [kind] in megabytes as written in [file], or -1. */
  @JvmStatic
  fun readOption(file: Path, kind: MemoryKind): Int {
    if (!Files.exists(file)) return -1
    val line = Files.readAllLines(file).lastOrNull { it.trim().startsWith(kind.option) } ?: return -1
    val text = line.trim().removePrefix(kind.option).lowercase()
    val number = text.trimEnd('m', 'g', 'k').toIntOrNull() ?: return -1
    return when {
      text.endsWith("g") -> number * 1024
      text.endsWith("k") -> number / 1024
      else -> number
    }
  }
}
