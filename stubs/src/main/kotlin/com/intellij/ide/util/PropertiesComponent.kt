// Stand-in for the IntelliJ Platform's PropertiesComponent (host API): application-wide named string values.
package com.intellij.ide.util

import java.util.concurrent.ConcurrentHashMap

class PropertiesComponent {
  private val values = ConcurrentHashMap<String, String>()

  fun getValue(name: String): String? = values[name]

  fun setValue(name: String, value: String?) {
    if (value == null) values.remove(name) else values[name] = value
  }

  companion object {
    private val instance = PropertiesComponent()

    @JvmStatic
    fun getInstance(): PropertiesComponent = instance
  }
}
