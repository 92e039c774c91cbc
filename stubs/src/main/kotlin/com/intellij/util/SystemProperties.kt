// Stand-in for the IntelliJ Platform's SystemProperties (host API): typed system properties with defaults.
package com.intellij.util

object SystemProperties {
  @JvmStatic
  fun getBooleanProperty(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue
}
