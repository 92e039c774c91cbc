package com.intellij.cwm.plugin.common

import com.intellij.openapi.util.registry.Registry

/** Whether Code With Me may be used in this IDE: not when the administrator switched it off ([DISABLED_KEY]). */
object CodeWithMeAvailabilityService {
  const val DISABLED_KEY: String = "codeWithMe.disabled"

  val isAvailable: Boolean
    get() = !Registry.`is`(DISABLED_KEY, false)
}
