// Stand-in for the IntelliJ Platform's AppMode (host API): how the IDE process was started.
// A remote-development backend runs with the system property idea.remote.dev.host=true.
package com.intellij.idea

object AppMode {
  @JvmStatic
  fun isRemoteDevHost(): Boolean = System.getProperty("idea.remote.dev.host").toBoolean()
}
