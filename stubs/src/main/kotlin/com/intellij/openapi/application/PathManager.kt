// Stand-in for the IntelliJ Platform's PathManager (host API): the IDE's home, config, system and log directories,
// set by the idea.home.path / idea.config.path / idea.system.path / idea.log.path properties.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getHomePath(): String = System.getProperty("idea.home.path") ?: Path.of("").toAbsolutePath().toString()

  @JvmStatic
  fun getConfigDir(): Path = Path.of(System.getProperty("idea.config.path") ?: "${getHomePath()}/config")

  @JvmStatic
  fun getSystemDir(): Path = Path.of(System.getProperty("idea.system.path") ?: "${getHomePath()}/system")

  @JvmStatic
  fun getLogPath(): String = System.getProperty("idea.log.path") ?: (System.getProperty("java.io.tmpdir") + "/idea-log")
}
