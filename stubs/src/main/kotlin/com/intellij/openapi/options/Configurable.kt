// Stand-in for the IntelliJ Platform's settings pages (host API).
package com.intellij.openapi.options

interface Configurable {
  fun getDisplayName(): String = javaClass.simpleName

  fun disposeUIResources() {}
}

/** A group of settings pages. */
open class ConfigurableGroup(val displayName: String, val configurables: List<Configurable>)
