package com.jetbrains.rdserver.portForwarding.persist

/** A reverse (frontend → backend) forwarded port as it is kept between sessions. */
data class ReverseForwardedPortInfo(val clientPort: Int, val name: String? = null)
