package com.jetbrains.rdserver

import com.intellij.ide.util.PropertiesComponent

/** The host user's settings for sessions: the name guests see (the system user's unless one is set). */
object BackendUserSettings {
  private const val HOST_USER_NAME_KEY = "cwm.host.user.name"

  val hostUserName: String
    get() = PropertiesComponent.getInstance().getValue(HOST_USER_NAME_KEY)?.takeIf { it.isNotBlank() }
            ?: System.getProperty("user.name").orEmpty().ifBlank { "Host" }
}
