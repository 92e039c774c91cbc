package com.jetbrains.rdserver.portForwarding.persist

/** A direct (backend → frontend) forwarded port as it is kept between sessions. */
data class ForwardedPortInfo(val hostPort: Int, val name: String? = null)
