package com.intellij.cwm.plugin.ui

/**
 * The balloons the Code With Me host shows; [DisplayId.value] is the id each balloon is reported under.
 */
object CWMHostNotifications {
  enum class DisplayId(val value: String) {
    GUEST_JOINED("cwm.host.guest.joined"),
    GUEST_LEFT("cwm.host.guest.left"),
    FOLLOWING_STOPPED("cwm.host.following.stopped"),
    PORT_FORWARDED("cwm.host.port.forwarded"),
    SESSION_ENDED("cwm.host.session.ended"),
  }
}
