// Stand-in for the IntelliJ Platform's ConfigurableGroup (host API): a group of settings pages.
package com.intellij.openapi.options

open class ConfigurableGroup(val displayName: String, val configurables: List<Configurable>)
