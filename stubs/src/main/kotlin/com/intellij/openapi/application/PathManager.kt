// Stand-in for the IntelliJ Platform's PathManager (host API): the IDE's directories, from system properties.
package com.intellij.openapi.application

object PathManager {
  @JvmStatic
  fun getLogPath(): String = System.getProperty("idea.log.path") ?: (System.getProperty("java.io.tmpdir") + "/idea-log")
}
