package com.intellij.cwm.plugin.telephony

import com.intellij.openapi.util.registry.Registry

/**
 * The host's calls (audio/video telephony). A mode token, configured under [MODE_TOKEN_KEY], switches the host to
 * the current call service; without one the classic telephony is used.
 */
object BackendTelephonyManager {
  const val MODE_TOKEN_KEY: String = "cwm.telephony.mode.token"

  /** The configured mode token, or null when none (or a blank one) is set. */
  fun modeToken(): String? = Registry.get(MODE_TOKEN_KEY).asString().trim().ifEmpty { null }
}
