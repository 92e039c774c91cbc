package com.jetbrains.rdserver.unattendedHost

/** Flow values the starters consult before they start. */
object UnattendedHostRemoteControlHandler {
  @JvmStatic
  fun flowKey(): Int = 0

  @JvmStatic
  fun flowMode(): Int = 0
}
