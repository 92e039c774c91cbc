package com.intellij.platform.split.connection.P.u.y

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

// How the server side of a client connection is started over one transport; [y] starts it for a lifetime.
interface r {
  suspend fun y(lifetime: LifetimeDefinition): g
}
