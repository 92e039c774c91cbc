package com.jetbrains.rdserver.portForwarding.utils

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/** Objects of the port-forwarding sessions (suggestions and the like) that clients refer to by id. */
object PortForwardingSessionUtils {
  val sessionsMap: MutableMap<UUID, Any> = ConcurrentHashMap()
}
